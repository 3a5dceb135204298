/*
 * Builds a scrolling list of cross-promotion rows from ads stored locally for the launcher
 * location. Each row stacks an 80dp app icon, a title and a store badge in a RelativeLayout.
 * Tapping a row reports the click and opens the ad's link. Divider lines separate the rows. The
 * whole list is built once, in the constructor, and the dp helpers convert every size to pixels
 * for the current display density.
 */
package com.jalbeza.app.number_coloring;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.ClickAdsRx;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.jalbeza.app.number_coloring.helpers.Preferences;
import com.jalbeza.crosspromo.dto.LinkedAd;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressWarnings("ALL")
public class InitializeListViewAds extends ScrollView {

    boolean isPremium;
    Context context;

    public InitializeListViewAds(Context context) {
        super(context);
        this.context = context;
        // Reads the premium flag from preferences, defaulting to false when the key is absent.
        isPremium = Preferences.getBoolean(context, "number-coloring-premium", Boolean.FALSE);
        initListView();
    }

    private ImageView createImageViewAppIcon(List<LinkedAd> linkedAdList, int i) {
        ImageView linkedAppIcon = new ImageView(context);
        // An 80dp square icon. At density 2.0 this is 160 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(context, 80), dpToPx(context, 80));
        linkedAppIcon.setLayoutParams(params);
        linkedAppIcon.setPadding(dpToPx(context, 5), dpToPx(context, 5), 0, dpToPx(context, 5));
        // Picasso fills the view when the image arrives, so the row is added before the icon
        // shows.
        Picasso.get().load(linkedAdList.get(i).getImgResource()).into(linkedAppIcon);
        return linkedAppIcon;
    }

    private ImageView createImageViewGooglePlayIcon() {
        ImageView googlePlay = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the badge to the row's right edge, 20dp down and 10dp in from the right.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, dpToPx(context, 20), dpToPx(context, 10), 0);
        googlePlay.setLayoutParams(params);
        googlePlay.setBackgroundResource(R.drawable.gp2_icon);
        return googlePlay;
    }

    private TextView createTextViewTitle(List<LinkedAd> linkedAdList, int i) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The typeface is loaded from assets again for each row.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/RIFFICFREE-BOLD.TTF");
        textView.setLayoutParams(lparams);
        // A 90dp left padding clears the 80dp icon and leaves a 10dp gap. The 60dp right padding
        // keeps long titles off the badge.
        textView.setPadding(dpToPx(context, 90), dpToPx(context, 10), dpToPx(context, 60), 0);
        textView.setTextColor(getResources().getColor(R.color.crosspromo_font));
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        textView.setText(linkedAdList.get(i).getTitle());
        return textView;
    }

    private View createViewLine() {
        View view = new View(context);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 1));
        view.setLayoutParams(lineParams);
        view.setBackgroundColor(getResources().getColor(R.color.crosspromo_background));
        return view;
    }


    private void initListView() {
        // Builds only from locally stored ads. An empty list yields an empty scroll view.
        final List<LinkedAd> cross = new DownloadAdsRx(context, AdLocations.launcher).loadLocalAds();

        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < cross.size(); i++) {
            final RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            layout.setBackgroundColor(getResources().getColor(R.color.crosspromo_background));
            layout.addView(createImageViewAppIcon(cross, i));
            layout.addView(createTextViewTitle(cross, i));
            layout.addView(createImageViewGooglePlayIcon());

            // A final copy of the index so the click listener reports and opens the ad of its own
            // row.
            final int position = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the intent first, then reports the click, then starts the activity
                    // that shows the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cross.get(position).getLink()));
                    new ClickAdsRx(context, cross.get(position));
                    context.startActivity(intent);
                }
            });
            linearLayout.addView(layout);
            // Adds a divider after every row except the last, so three ads give three rows and two
            // lines.
            if (i != cross.size() - 1) {
                linearLayout.addView(createViewLine());
            }
        }
        addView(linearLayout);
    }


    /**
     * Rounds dp times density. For example, 5dp at density 1.5 is 7.5, which rounds to 8 pixels.
     */
    public int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * The inverse conversion: pixels divided by density, rounded.
     */
    public int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) px / density);
    }

}
