/*
 * Binds one quiz entry: it sets the item's click listener, then shows either a static image or a
 * circular progress bar, a title, a coloured best score and a level label. The image, chosen from
 * the category and best score, is used when Quiz.find returns null for the definition; otherwise
 * the progress bar shows that quiz's progress. Views are looked up on each update rather than
 * cached.
 */
package com.xf.valrira.adapter.viewholder;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xf.valrira.AppConfig;
import com.xf.valrira.R;
import com.xf.valrira.adapter.QuizzAdapter;
import com.xf.valrira.adapter.item.QuizzItem;
import com.xf.valrira.quiz.AccessLevel;
import com.xf.valrira.quiz.Quiz;
import com.xf.valrira.util.CircularProgressBar;

public class QuizzViewHolder extends QuizzAdapter.ViewHolder {

    //*** ANDROID ATTRIBUTES ***
    private View view;

    public QuizzViewHolder(final View view) {
        super(view);

        //*** ANDROID ***
        this.view = view;
    }

    public void update(QuizzItem itemView, Activity activity) {
        this.view.setOnClickListener(itemView.getOnClickListener());

        Quiz quiz = Quiz.find(itemView.getQuizDefinition());
        int bestScore = AppConfig.getBestScore(itemView.getQuizDefinition());
        ImageView imageView = (ImageView) this.view.findViewById(R.id.anImageView);
        CircularProgressBar progressBar = (CircularProgressBar) this.view.findViewById(R.id.circularProgressBar);

        // No quiz was found for this definition, so the image is shown and the bar hidden; both
        // branches toggle the two widgets as a pair, so a recycled row never shows both.
        if (quiz == null) {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            //Choix de la bonne source d'image selon l'enum
            imageView.setImageResource(AccessLevel.getImageResource(itemView.getQuizDefinition().getCategory(), bestScore));

        } else {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            progressBar.setProgress(quiz.getProgress());
            progressBar.setProgressColor(activity.getResources().getColor(R.color.valrira));
            progressBar.setTextColor(activity.getResources().getColor(R.color.sea_madeofblue_dark));
            progressBar.setShowText(false);
            progressBar.setProgressWidth(12);
        }

        // A title id of -1 means there is no title, and in that case the title view is left
        // untouched.
        if (itemView.getQuizDefinition().getTitleResId() != -1) //Si au moins un titre
            ((TextView) this.view.findViewById(R.id.titleTextView)).setText(activity.getResources().getString(itemView.getQuizDefinition().getTitleResId()));

        ((TextView) this.view.findViewById(R.id.scoreTextView)).setText("");
        // The score text was just cleared, so a missing note or a best score of 0 or below leaves
        // it empty.
        if (itemView.getQuizDefinition().getNote() != null) { //Si au moins une note
            bestScore = AppConfig.getBestScore(itemView.getQuizDefinition());
            if (bestScore > 0) {
                TextView bestScoreTextView = (TextView) this.view.findViewById(R.id.scoreTextView);
                bestScoreTextView.setText(String.format(activity.getResources().getString(R.string.sea_bestScore), bestScore));
                // Colour bands: 90 and above is green, 70 to 89 is orange, and 1 to 69 is red; a
                // score of 75, for example, is orange.
                if (bestScore >= 90) {
                    bestScoreTextView.setTextColor(activity.getResources().getColor(R.color.green));
                } else if (bestScore >= 70) {
                    bestScoreTextView.setTextColor(activity.getResources().getColor(R.color.orange));
                } else {
                    bestScoreTextView.setTextColor(activity.getResources().getColor(R.color.red));
                }
            }
        }

        // The level string is parsed as HTML, so the resource may contain markup; a null level
        // leaves the view as it was.
        if (itemView.getNiveau() != null) { //Si un niveau
            ((TextView) this.view.findViewById(R.id.niveauTextView)).setText(Html.fromHtml(activity.getResources().getString(itemView.getNiveau().getTextResId())));
        }
    }


}
