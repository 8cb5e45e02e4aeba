/*
 * Builds a plain AlertDialog on each show(), holding the description, a five-star bar that steps
 * by whole stars, and a note line. Moving the bar picks the note from the list by star index: a
 * rating of 3 shows the third entry, and 0 shows nothing. Setting the default rating triggers this
 * once before the dialog opens.
 */
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Stand-in for the app-rating dialog library, which no registry here serves: a dialog with title,
 * description, a five-star bar at the default rating and the note of the chosen rating. Its
 * positive button reports the stars on the bar to the activity, which is the RatingDialogListener.
 * It has no comment field, so the comment is always empty, and no window animation.
 */
public class AppRatingDialog {
    private final Builder builder;
    private final Activity activity;

    private AppRatingDialog(Builder builder, Activity activity) {
        this.builder = builder;
        this.activity = activity;
    }

    public void show() {
        final RatingBar bar = new RatingBar(activity);
        final TextView note = new TextView(activity);
        TextView description = new TextView(activity);
        description.setText(builder.description);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                note.setText(rating >= 1 ? builder.noteDescriptions.get((int) rating - 1) : "");
            }
        });
        bar.setRating(builder.defaultRating);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        layout.addView(description);
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(note);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setView(layout)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ((RatingDialogListener) activity).onPositiveButtonClicked((int) bar.getRating(), "");
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.show();
    }

    public static class Builder {
        private String positiveButtonText, title, description;
        private List<String> noteDescriptions;
        private int defaultRating;
        private boolean cancelable = true, canceledOnTouchOutside = true;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            noteDescriptions = notes;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setWindowAnimation(int animation) {
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(this, activity);
        }
    }
}
