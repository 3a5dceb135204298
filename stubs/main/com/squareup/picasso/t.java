// Stands in for com.squareup.picasso.Picasso under the obfuscated name t that
// InitializeListViewAds imports: get().load(url).into(view) hands on to the real Picasso.
package com.squareup.picasso;

import android.widget.ImageView;

public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** get() */
    public static t g() {
        return new t(Picasso.get());
    }

    /** load(String) */
    public Request j(String path) {
        return new Request(picasso.load(path));
    }

    /** RequestCreator */
    public static class Request {

        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** into(ImageView) */
        public void e(ImageView target) {
            creator.into(target);
        }
    }
}
