/*
 * Shows a quiz question as four image options with matching radio buttons, and moves the quiz
 * forward through checkAnswer, which the save button triggers and onCreate also calls once.
 * checkAnswer records the checked option while the quiz is in its first round, then fetches the
 * next question and binds it. When isDay holds, it also reveals each answer's rule text and
 * colours the chosen and correct options. Image and radio clicks keep at most one radio checked
 * and reveal the save button. StartQuizRunnable launches the activity with the quiz kind stored
 * under MESSAGE, and onCreate reads it back before loading the quiz.
 */
package com.xf.valrira.activity.quiz

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dialog.QuizDialog
import app.ui.UiUtils
import app.ui.binding.SettingsBinding2
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import quiz.Quiz
import quiz.QuizKind
import answers.RegleVueAnswer

class ActivityQuizNuitJour : BaseQuizActivity() {
    private lateinit var binding : SettingsBinding2
    private lateinit var images: Array<CircleImageView>
    private lateinit var texts: Array<TextView>
    /**
     * Set from quiz.isLastQuestion on every checkAnswer call; it selects the answer-reveal layout
     * and decides whether radio clicks call updateRule.
     */
    private var isDay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SettingsBinding2>(this, R.layout.activity_quiz_nuit_jour)

        setupToolbar()
        setupTransitions()

        // radios, images and texts must be filled before loadQuiz and the first checkAnswer,
        // because both index all three arrays at 0..3.
        radios = arrayOf(binding.radio1, binding.radio2, binding.radio3, binding.radio4)
        tintRadios()

        images = arrayOf(binding.image1, binding.image2, binding.image3, binding.image4)
        texts = arrayOf(binding.text1, binding.text2, binding.text3, binding.text4)

        quizEnum = StartQuizRunnable.readQuizKind(intent)
        binding.cancelButton.visibility = View.INVISIBLE
        loadQuiz()

        binding.saveButton.setOnClickListener {
            checkAnswer()
        }
        binding.cancelButton.setOnClickListener {
            this.showReportDialog()
        }
        // Runs the first pass with no radio checked, so if the quiz is in its first round it
        // returns early without fetching a question.
        checkAnswer()
    }

    private fun checkAnswer() {
        // The scroll to the top is posted before any early return, so it happens even when no
        // option is checked.
        runOnUiThread { binding.scrollContainer.scrollTo(0, 0) }

        // When quiz.isInFirstRound, the checked radio index is passed to quiz.selectAnswer; if none of the four
        // is checked the method returns before any state or view changes.
        if(quiz.isInFirstRound){
            for (i in 0..3){
                if(radios[i].isChecked){
                    quiz.selectAnswer(i)
                    break
                }
                // nothing selected yet
                if (i == 3) return
            }
        }

        // Read before nextQuestion, so it reflects the quiz state before the quiz advances.
        isDay = quiz.isLastQuestion

        // The dialog is shown without stopping the rest of this method, which still binds the next
        // question.
        if(quiz.isOnLastQuestion) {
            val dialog = QuizDialog(this, quiz)
            dialog.show()
        }


        // At the end of the correction the quiz is deleted and the activity closed.
        if(quiz.isEndOfSecondRound) {
            // The return prevents nextQuestion and bindQuestion from running on a deleted quiz.
            quiz.delete()
            this.onBackPressed()
            return
        }

        if(isDay){
            binding.cancelButton.visibility = View.VISIBLE

            binding.saveButton.setText(R.string.next_question);
            if(quiz.isNearEndOfSecondRound)
                binding.saveButton.setText(R.string.finish_quizz)
        } else {
            binding.saveButton.setText(R.string.present_answer)
            // Stays hidden until onImageClicked or onRadioClicked makes it visible.
            binding.saveButton.visibility = View.INVISIBLE
        }
        // nextQuestion must run before bindQuestion, which reads the question field with !!.
        question = quiz.nextQuestion()
        bindQuestion(isDay)

        if(isDay){
            val session = question!!
            BaseQuizActivity.toggleViews(this, session.isCorrect)
            // phase 2 : show answer
            for(i in 0..3){
                // Every option is first reset to primaryColor, so the colours set below override
                // it only on the chosen and correct indices.
                radios[i].buttonTintList = ColorStateList.valueOf(primaryColor)
                texts[i].setTextColor(primaryColor)
                texts[i].visibility = View.VISIBLE
                val value = session.answers[i]
                val item = value as RegleVueAnswer
                if(item.regleVue != null)
                    texts[i].text = UiUtils.getStringByName(resources, item.regleVue.rule.name, packageName)
                else
                    texts[i].text = getString(R.string.no_answer_title)
            }
            // When session.isCorrect is false, selectedIndex is marked in tertiaryColor and correctIndex in
            // secondaryColor; both radios end up checked. Otherwise only selectedIndex is marked, in
            // secondaryColor.
            if(!session.isCorrect){
                radios[session.selectedIndex].isChecked = true
                texts[session.selectedIndex].setTextColor(tertiaryColor)
                radios[session.selectedIndex].setTextColor(tertiaryColor)
                radios[session.selectedIndex].buttonTintList = ColorStateList.valueOf(tertiaryColor)
                radios[session.correctIndex].isChecked = true
                radios[session.correctIndex].setTextColor(secondaryColor)
                texts[session.correctIndex].setTextColor(secondaryColor)
                radios[session.correctIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
            }
            else {
                radios[session.selectedIndex].isChecked = true
                texts[session.selectedIndex].setTextColor(secondaryColor)
                radios[session.selectedIndex].setTextColor(secondaryColor)
                radios[session.selectedIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
            }
        }
    }

    override fun bindQuestion(isDay: Boolean) {
        val src = quiz
        // Passes the field this.isDay, which checkAnswer has already set to the same value it
        // passes as the parameter.
        ActivityQuizRegleVue.updateTitle(this, src.currentIndex, this.isDay, null, src)

        val `val` = question!!
        // Assumes exactly four answers, each a RegleVueAnswer; a different type or fewer
        // entries throws here.
        for (i in 0..3) {
            val item = `val`.answers[i] as  RegleVueAnswer
            images[i].setImageDrawable(item.regleVue.getIconDrawable(this))
            texts[i].visibility = View.GONE
            if(ValriraApplication.DEBUG){
                texts[i].text = item.regleVue.toString()
                texts[i].visibility = View.VISIBLE
            }
            // Clears checks left from the previous question, so the first-round loop in
            // checkAnswer only sees a new selection.
            radios[i].isChecked = false
            // The right answer supplies the thumbnail through its question entry.
            if(item.isEvaluable){
                binding.thumbImage.setImageDrawable(item.questionEntry.getIconDrawable(this))
                if(ValriraApplication.DEBUG){
                    binding.captionText.text = getString(R.string.answer_explanation) + " " + item.questionEntry.toString()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Unbinding happens after super.onDestroy, so it runs once the base class has finished its
        // own teardown.
        UiUtils.unbindViews(binding.optionsLayout)
    }

    fun onImageClicked(view: View) {
        // Each radio is set from whether its image at the same index is the clicked view, e.g.
        // clicking image2 checks only radio2.
        for (i in images.indices) {
            radios[i].isChecked = images[i] == view
        }
        binding.saveButton.visibility = View.VISIBLE
        // Posted so the scroll runs after pending layout, using the container's height as the
        // target offset.
        binding.scrollContainer.post { binding.scrollContainer.smoothScrollTo(0, binding.scrollContainer.height) }
    }

    /**
     * index stays -1 if the view is not one of the radios; in day mode answers[-1] would then throw.
     */
    fun onRadioClicked(view: View) {
        var index = -1
        (0 until radios.size).forEach { i ->
            if (radios[i] !== view) {
                radios[i].isChecked = false
            } else
                index = i
        }
        binding.saveButton.visibility = View.VISIBLE
        if(isDay) {
            val session = question!!
            val `val` = session.answers[index]
            val item = `val` as RegleVueAnswer
            // Only in day mode does clicking an option call updateRule with that answer's entry
            // values.
            ValriraApplication.updateRule(this, item.regleVue.rule, item.regleVue.orientation, null)
        }
    }

    override fun onToggleContent(v:View) {
        ValriraApplication.togglePanel(v)
    }

    class StartQuizRunnable(pActivity: ActivityListOtherQuiz, private val quiz: Quiz) :
        Runnable {

        /**
         * The weak reference keeps a pending runnable from holding the list activity alive; if it
         * has been collected, run does nothing.
         */
        private val activityRef: WeakReference<ActivityListOtherQuiz> = WeakReference(pActivity)
        override fun run() {
            val pActivity = activityRef.get()
            if (pActivity != null) {
                // When canAccess refuses the quiz, no intent is built and nothing is launched.
                if(!BaseQuizActivity.canAccess(pActivity, quiz))
                    return;
                val i = Intent(pActivity, ActivityQuizNuitJour::class.java)
                // The kind is sent as a one-element string array, which readQuizKind reads back at
                // index 0.
                val b = arrayOf<String>(quiz.kind.name);
                i.putExtra(ActivityQuizNuitJour.MESSAGE, b)
                // Request code 1 is the value the caller's result handler will receive.
                pActivity.startActivityForResult(i, 1)
            }
        }

        companion object {
            fun readQuizKind(i: Intent): QuizKind {
                val b = i.getStringArrayExtra(ActivityQuizNuitJour.MESSAGE);
                // A missing extra throws NullPointerException through !!, and a name with no
                // matching QuizKind throws IllegalArgumentException from valueOf.
                return QuizKind.valueOf(b!!.get(0));
            }
        }
    }

    companion object {
        /**
         * The same key is used to write the extra in StartQuizRunnable.run and to read it in
         * readQuizKind, so the two must stay identical.
         */
        const val MESSAGE = "com.xf.valrira.activity.QuizzNuitJourActivity.MESSAGE"
    }
}
