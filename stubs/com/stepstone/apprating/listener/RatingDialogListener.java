package com.stepstone.apprating.listener;

/** Stand-in for the app-rating library's listener, which the activity that shows the dialog is. */
public interface RatingDialogListener {
    void onPositiveButtonClicked(int rating, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
