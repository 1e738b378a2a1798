/*
 * Shows a list of preset LED phrases with pinned group headers, and opens LedAllScreenActivity
 * with the text of the tapped row. onCreate binds the views, hides the right button and flattens
 * six phrase arrays from Constants into one list of header and child Items for MessageAdapter. It
 * then asks for phone-state and storage permissions. Only when that flow reaches onFinish is a
 * banner ad created, attached to bannerLayout if SharePreUtil allows ads, and loaded. The banner
 * field is shared between that callback and onDestroy, which releases it if it exists.
 */
package com.seldano.led.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldano.led.R;
import com.seldano.led.bean.Item;
import com.seldano.led.ui.adapter.MessageAdapter;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class MessageLedActivity extends AppCompatActivity {

    @Bind(R.id.list_view)
    PinnedSectionListView listView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.all)
    RelativeLayout bannerLayout;

    /**
     * Backs the adapter, and index i is the same position the click listener receives.
     */
    private ArrayList<Item> items;
    private String content = "";
    private int color;
    private int direction = 0;
    /**
     * Phrase arrays kept in the same order as groups in onCreate; entry i supplies the children of
     * groups[i], so both must hold six entries in matching order.
     */
    private ArrayList<String[]> itemsStringContent = new ArrayList<String[]>();
    /**
     * Stays null until the permission callback's onFinish runs, which is why onDestroy checks it.
     */
    private BannerView banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_led);
        ButterKnife.bind(this);
        title.setText("文字LED");
        rightBtn.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        items = new ArrayList<Item>();

        //表白用语
        itemsStringContent.add(Constants.aiQingItems);
        itemsStringContent.add(Constants.geXingQianmingItems);

        //流行语

        itemsStringContent.add(Constants.xuanChuanItems);

        itemsStringContent.add(Constants.cuxiaoItems);

        itemsStringContent.add(Constants.lizhiItems);

        itemsStringContent.add(Constants.renshengItems);

        // The inner loop reads itemsStringContent.get(i) for each title, so a title without a
        // matching array throws IndexOutOfBoundsException. For example, arrays of 3 and 2 phrases
        // give header, 3 children, header, 2 children, which puts the second header at position 4.
        String[] groups = {"表白用语", "个性签名", "流行语", "歇后语", "励志名言", "人生格言"};

        // Builds one flat list: a GROUP header row, then one CHILD row per phrase of that group,
        // so list positions match items indices directly.
        for (int i = 0; i < groups.length; i++) {
            String groupTitle = groups[i];
            Item group = new Item();
            group.type = Item.GROUP;
            group.text = groupTitle;
            items.add(group);

            for (int j = 0; j < itemsStringContent.get(i).length; j++) {
                Item child = new Item();
                child.type = Item.CHILD;
                child.text = itemsStringContent.get(i)[j];
                items.add(child);
            }
        }

        listView.setAdapter(new MessageAdapter(this, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("MessageLedActivity", items.get(i).text);
                final Intent it = new Intent(MessageLedActivity.this, LedAllScreenActivity.class);
                // The chosen phrase travels under the extra key content for the full-screen
                // activity to read.
                it.putExtra("content", items.get(i).text);
                startActivity(it);
            }
        });

        // The banner is not built here; it is built only from this request's onFinish callback.
        showPermission();

    }

    /**
     * Requests both permissions in one HiPermission flow. onClose, onDeny and onGuarantee only
     * log, so nothing but onFinish leads to an ad being created.
     */
    private void showPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "电话权限", R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.d("MainTabActivity", "onClose");

                    }

                    @Override
                    public void onFinish() {
                        Log.d("MainTabActivity", "Permission finish");

                        banner = new BannerView(MessageLedActivity.this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
                        banner.setRefresh(30);
                        banner.setADListener(new AbstractBannerADListener() {
                            @Override
                            public void onNoAD(AdError adError) {
                                Log.i("AD_DEMO", "BannerNoAD，eCode=" + adError.getErrorMsg());
                            }

                            @Override
                            public void onADReceiv() {
                                Log.i("AD_DEMO", "ONBannerReceive");
                            }
                        });

                        // Attaching the view depends on the stored ads flag, while the loadAD call
                        // below runs in both cases.
                        if (SharePreUtil.isAdsVisible(MessageLedActivity.this)) {
                            Log.d("MainTabActivity", "ads show");
                            bannerLayout.addView(banner);
                        }
                        banner.loadAD();

                        Log.d("MainTabActivity", "onFinish");

                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.d("MainTabActivity", "onDeny");

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.d("MainTabActivity", "onGuarantee");

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // banner is null if the permission flow never reached onFinish; it is destroyed before
        // super.onDestroy while the activity still exists.
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
