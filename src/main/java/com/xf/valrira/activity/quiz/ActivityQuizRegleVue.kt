/*
 * Runs a four-choice quiz screen in which each question shows a generated image and the save
 * button alternates between validating a choice and moving on. onCreate builds the views, reads
 * the quiz kind from the launching intent, loads the quiz and calls updateScreen once; after that,
 * each save-button click calls it again. updateScreen records the checked choice in the first
 * round, advances the quiz, and on a revealed question colours the chosen and correct rows.
 * currentAnswer is set by bindQuestion and read by the report dialog, which renders the same image
 * to a PNG to share.
 */
package com.xf.valrira.activity.quiz

import app.dialog.QuizDialog
import app.dialog.ShareDialog
import app.valrira.rules.AppPreferences
import app.ui.UiUtils
import app.ui.binding.MainBinding
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import com.xf.valrira.activity.ActivityRegleTools
import quiz.Quiz
import quiz.QuizKind
import quiz.QuizReport
import answers.QuizAnswer
import answers.RegleVueAnswer
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

class ActivityQuizRegleVue : BaseQuizActivity() {

    private lateinit var binding: MainBinding
    /**
     * Parallel to radios: texts[i] labels radios[i], and both are indexed 0 to 3.
     */
    private lateinit var texts: Array<TextView>
    /**
     * Set in bindQuestion and read with !! in showReportDialog, so a report needs a question to
     * have been bound first.
     */
    private var currentAnswer: RegleVueAnswer? = null

    private fun updateScreen() {
        runOnUiThread { binding.scrollContainer.scrollTo(0, 0) }

        // In the first round, the first checked radio is passed to selectAnswer; for example,
        // radio 2 checked gives selectAnswer(2). If all four are unchecked, the i == 3 test
        // returns and the screen stays as it is.
        if (quiz.isInFirstRound) {
            for (i in 0..3) {
                if (radios[i].isChecked) {
                    quiz.selectAnswer(i)
                    break
                }
                // no answer chosen yet: nothing to validate
                if (i == 3) return
            }
        }

        // Read before the dialog and nextQuestion, so it describes the state on entry and decides
        // the button label and whether the bound question is shown coloured.
        val revealed = quiz.isLastQuestion
        if (quiz.isOnLastQuestion) {
            QuizDialog(this, quiz).show()
        }

        // The quiz is deleted and the screen closed; return skips binding another question.
        if (quiz.isEndOfSecondRound) {
            quiz.delete()
            onBackPressed()
            return
        }

        if (revealed) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.saveButton.setText(R.string.App_Btn_Next)
            if (quiz.isNearEndOfSecondRound) binding.saveButton.setText(R.string.App_Button_Finish)
        } else {
            binding.saveButton.setText(R.string.App_Btn_Validate)
            binding.saveButton.visibility = View.INVISIBLE
        }

        // bindQuestion unchecks every radio and resets text colours, so the reveal colouring below
        // must come after it.
        question = quiz.nextQuestion()
        bindQuestion(revealed)

        if (revealed) {
            toggleViews(this, question!!.isCorrect)
            for (i in 0..3) {
                radios[i].buttonTintList = ColorStateList.valueOf(primaryColor)
                texts[i].setTextColor(primaryColor)
            }

            // A correct pick marks only the selected row with secondaryColor. A wrong pick checks
            // both rows, paints the selected one tertiaryColor and the correct one secondaryColor.
            if (question!!.isCorrect) {
                radios[question!!.selectedIndex].isChecked = true
                texts[question!!.selectedIndex].setTextColor(secondaryColor)
                radios[question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
            } else {
                radios[question!!.selectedIndex].isChecked = true
                radios[question!!.correctIndex].isChecked = true
                texts[question!!.selectedIndex].setTextColor(tertiaryColor)
                texts[question!!.correctIndex].setTextColor(secondaryColor)
                radios[question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(tertiaryColor)
                radios[question!!.correctIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
            }

            binding.listLayout.visibility = View.VISIBLE
            binding.navHeader.container.setBackgroundColor(ContextCompat.getColor(this, R.color.WhiteSmoke))
            val dim = resources.getDimensionPixelSize(R.dimen.app_default_padding_double)
            binding.navHeader.container.setPadding(dim, dim, dim, dim)
            binding.navHeader.hint.visibility = View.GONE
            // The cast throws ClassCastException if the answer is not a RegleVueAnswer.
            val regleVueAnswer = question!!.answer as RegleVueAnswer
            val rule = regleVueAnswer.regleVue.rule
            val withSector = regleVueAnswer.regleVue.orientation
            ValriraApplication.updateRule(this, rule, withSector, null)
        }
    }

    /**
     * Renders the current image to a PNG named after regleVue in the external directory, then
     * shares it with the report text and links.
     */
    override fun showReportDialog() {
        ShareDialog(this) {
            val bmp = ActivityRegleTools.createBitmap(this, currentAnswer!!.regleVue)
            val fileName = ValriraApplication.getExternalDirPath() + "/" + currentAnswer!!.regleVue + ".png"
            val file = File(fileName)
            try {
                UiUtils.saveBitmapToFile(bmp, file.absolutePath, file.name)
            } catch (e: IOException) {
                Log.e(TAG, e.message, e)
            }

            val rate = getString(R.string.App_General_Ratings) + "/" + getString(R.string.App_General_GmailUrl)
            val info = QuizReport(this, TAG, question, quizEnum).toString()
            val subject = getString(R.string.App_General_SupportUs)

            UiUtils.shareFile(this, subject, rate, info, file, "image/png")
        }.show()
    }

    /**
     * Fills the four rows from question.answers, which must hold at least four entries, clears the
     * checks and draws the question image.
     */
    override fun bindQuestion(revealed: Boolean) {
        updateTitle(this, quiz.currentIndex, revealed, null, quiz)
        for (i in 0..3) {
            bindAnswer(texts[i], question!!.answers[i])
            radios[i].isChecked = false
        }

        binding.radioGroup.clearCheck()
        currentAnswer = question!!.answer as RegleVueAnswer
        binding.avatarImage.setImageBitmap(ActivityRegleTools.createBitmap(this, currentAnswer!!.regleVue))
        binding.rootLayout.visibility = View.VISIBLE
    }

    /**
     * Resets the colour to Black87, which undoes the colours applied on the previous reveal.
     */
    private fun bindAnswer(pText: TextView?, pAnswer: QuizAnswer) {
        pText!!.text = pAnswer.label(this)
        pText.setTextColor(ContextCompat.getColor(this, R.color.Black87))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_regle_vue)
        setupToolbar()

        val color = ContextCompat.getColor(this, R.color.White)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.overflowIcon!!.setTint(color)
        toolbar.setTitleTextColor(color)
        // Uses the forward arrow when isArabic is true and the back arrow otherwise.
        val drawable = AppCompatResources.getDrawable(this, if (AppPreferences.isArabic()) R.drawable.ic_arrow_forward_white_24dp else R.drawable.ic_arrow_back_white_24dp)!!
        drawable.setTint(color)
        supportActionBar!!.setHomeAsUpIndicator(drawable)
        setupTransitions()

        // radios and texts must exist before updateScreen runs, because it indexes both from 0 to
        // 3.
        radios = arrayOf(binding.radio1, binding.radio2, binding.radio3, binding.radio4)
        tintRadios()
        texts = arrayOf(binding.text1, binding.text2, binding.text3, binding.text4)
        val intent = intent
        quizEnum = QuizLauncher.readQuizType(intent)

        // Kept hidden until a question is revealed; it opens the report dialog.
        binding.cancelButton.visibility = View.INVISIBLE
        loadQuiz()
        binding.saveButton.setOnClickListener { updateScreen() }
        binding.cancelButton.setOnClickListener { showReportDialog() }
        updateScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        UiUtils.unbindViews(binding.contentLayout)
    }

    override fun onToggleContent(v: View) {
        ValriraApplication.togglePanel(v)
    }

    fun onToggleTitleContent(view: View?) {}

    fun onRadioClicked(view: View) {
        // Unchecks every other radio, so only the tapped one stays checked, then shows the save
        // button.
        for (ras in radios) if (ras !== view) ras.isChecked = false
        binding.saveButton.visibility = View.VISIBLE
    }

    fun onTextClicked(view: View) {
        // Tapping a label checks the radio at the same index and unchecks the rest. The scroll is
        // posted, so it runs after the views have been updated, and it brings the save button into
        // view.
        for (i in texts.indices) radios[i].isChecked = texts[i] === view
        binding.saveButton.visibility = View.VISIBLE
        binding.scrollContainer.post { binding.scrollContainer.smoothScrollTo(0, binding.scrollContainer.height) }
    }

    /**
     * Holds the activity weakly, so a pending run does not keep it alive. It returns without
     * action if the activity is gone or canAccess refuses.
     */
    class QuizLauncher(pActivity: ActivityListOtherQuiz, private val quiz: Quiz) : Runnable {
        private val activityRef = WeakReference(pActivity)

        override fun run() {
            val activity = activityRef.get() ?: return
            if (!BaseQuizActivity.canAccess(activity, quiz)) return
            val intent = Intent(activity, ActivityQuizRegleVue::class.java)
            // The key and the one-element array must match what readQuizType reads.
            intent.putExtra("com.xf.valrira.QuizzRegleVueActivity.MESSAGE", arrayOf(quiz.kind.name))
            activity.startActivityForResult(intent, 1)
        }

        companion object {
            fun readQuizType(intent: Intent): QuizKind {
                // The !! throws if the extra is missing, and valueOf throws if the stored name is
                // not a QuizKind.
                val message = intent.getStringArrayExtra("com.xf.valrira.QuizzRegleVueActivity.MESSAGE")!!
                return QuizKind.valueOf(message[0])
            }
        }
    }

    companion object {
        private val TAG = ActivityQuizRegleVue::class.java.simpleName

        fun updateTitle(pActivity: Activity, index: Int, revealed: Boolean, suffix: String?, pQuiz: Quiz) {
            val sb = StringBuilder()
            // The index wraps by questionCount; for example, with 10 questions, index 13 gives the
            // arguments 4 and 10.
            sb.append(String.format(pActivity.resources.getString(R.string.sea_questionTitle), index % pQuiz.questionCount + 1, pQuiz.questionCount))
            if (suffix != null && suffix.isNotEmpty()) sb.append(" - ").append(suffix)
            pActivity.title = sb.toString()
        }
    }
}
