/*
 * Screen where the user types a suggestion; ButterKnife binds the views, the back button closes
 * the screen, and the right title button checks the text, showing an inline error when it is empty
 * or a thank-you toast and closing the screen when it is not.
 */
package com.seldano.led.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.led.R;

public class AdviceActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @Bind(R.id.editText_username)
    EditText editTextUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        title.setText("给个建议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the icon is set here; the click on this button is wired by the @OnClick binding.
        rightBtn.setImageResource(R.mipmap.publish);

    }

    @OnClick(R.id.right_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                String advice = editTextUsername.getText().toString();
                if(TextUtils.isEmpty(advice)){
                    // The error shows under the input field and the screen stays open.
                    relativeLayoutUsername.setError("请给点建议~~");
                }else{
                    Toast.makeText(this, "感谢提供建议~", Toast.LENGTH_SHORT).show();
                    finish();
                }


                break;
        }
    }
}
