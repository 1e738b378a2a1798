/* Replacement of the photo picking library's crop options (see app.TakePhoto). */
package com.jph.takephoto.model;

public class CropOptions {
    public int aspectX = 1;
    public int aspectY = 1;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** The crop is always this replacement's own. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
