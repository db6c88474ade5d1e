/*
 * Runs a four-choice quiz on one rule. A launcher Runnable packs the rule and the quiz kind into a
 * two-element string array extra, and onCreate reads them back, loads the quiz and wires the save
 * button to applyAnswerState. Each press either records the checked radio or reveals the result
 * with colored tints, then fetches the next question and rebinds the answer texts, the rule image
 * and the title. The radios and texts arrays share indices 0..3 with the quiz's answer indices.
 * The report action renders the current rule image to a PNG and shares it with a text report.
 */
package com.xf.valrira.activity.quiz

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import answers.QuizAnswer
import answers.RegleVueAnswer
import app.ui.binding.MainBinding
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import com.xf.valrira.activity.ActivityRegleTools
import app.dialog.QuizDialog
import app.dialog.ShareDialog
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import quiz.Quiz
import quiz.QuizKind
import quiz.QuizReport
import app.ui.UiUtils

class ActivityQuizColreg : BaseQuizActivity() {

    /**
     * Set by bindQuestion for each question and read by showReportDialog, so it stays null until
     * the first question is bound.
     */
    private var regleVueAnswer: RegleVueAnswer? = null

    private lateinit var binding: MainBinding
    /**
     * Read from the launch intent and appended to the title subtitle in bindQuestion.
     */
    private var regle: String? = null

    /**
     * Parallel to radios: texts[i] is the label of radios[i], and onTextClicked relies on both
     * arrays having the same length.
     */
    private lateinit var texts: Array<TextView>

    private fun applyAnswerState() {
        // Remonte en haut de la vue défilante
        runOnUiThread { binding.scrollContainer.scrollTo(0, 0) }
        // In the first round nothing advances without a checked radio: the method returns and the
        // button stays as it is. With radios[2] checked, selectAnswer(2) is called.
        if (quiz.isInFirstRound) {
            // Sans réponse cochée, on s'arrête là
            val checked = (0..3).firstOrNull { i: Int -> radios[i].isChecked } ?: return
            quiz.selectAnswer(checked)
        }

        // Captured before nextQuestion runs, so it reflects the quiz state before this press
        // advances it.
        val end = quiz.isLastQuestion

        // Affiche le rapport de notes s'il est disponible.
        if (quiz.isOnLastQuestion) {
            // The dialog does not stop the flow; the steps below still run.
            QuizDialog(this, quiz).show()
        }

        // Le quiz est fini, donc on le quitte.
        if (quiz.isEndOfSecondRound) {
            quiz.delete()
            // The return skips nextQuestion, so no further question is loaded after the quiz has
            // been deleted.
            onBackPressed()
            return
        }

        // In the reveal state the report button appears and the label becomes Next, or Finish near
        // the end. Otherwise the Validate button is hidden until onRadioClicked or onTextClicked
        // shows it again.
        if (end) {
            // Réponse validée : affiche le bouton de signalement
            binding.cancelButton.visibility = View.VISIBLE
            binding.saveButton.setText(R.string.App_Btn_Next)

            if (quiz.isNearEndOfSecondRound) {
                binding.saveButton.setText(R.string.App_Button_Finish)
            }
        } else {
            binding.saveButton.setText(R.string.App_Btn_Validate)
            binding.saveButton.visibility = View.INVISIBLE
        }

        // Charge la question courante
        question = quiz.nextQuestion()
        // bindQuestion resets every label to primaryColor and unchecks every radio, so the
        // highlighting below must come after it.
        bindQuestion(end)

        if (end) {
            BaseQuizActivity.toggleViews(this, question!!.isCorrect)
            for (i in 0..3) {
                // All four choices return to primaryColor first, so only the highlighted ones
                // differ.
                radios[i].buttonTintList = ColorStateList.valueOf(primaryColor)
                texts[i].setTextColor(primaryColor)
            }

            // A correct pick shows only the selected choice in secondaryColor. A wrong pick checks
            // both choices, tints the selection tertiaryColor and the correct one secondaryColor.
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
            binding.navHeader.headerPanel.setBackgroundColor(ContextCompat.getColor(this, R.color.valrira_500))
            val padding = resources.getDimensionPixelSize(R.dimen.valrira_padding_min)
            binding.navHeader.headerPanel.setPadding(padding, padding, padding, padding)

            binding.navHeader.detailsView.visibility = View.GONE
            // The cast throws ClassCastException if the answer is not a RegleVueAnswer.
            val answer = question!!.answer as RegleVueAnswer
            ValriraApplication.updateRule(this, answer.regleVue.rule, answer.regleVue.orientation, null)
        }
    }

    /**
     * Intentionally empty handler.
     */
    fun onToggleTitleContent(view: View?) {
        // Aucune action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_regle_vue)
        setupToolbar()
        setupTransitions()
        val radios = arrayOf<RadioButton>(
            binding.radio1, binding.radio2,
            binding.radio3, binding.radio4
        )

        // The array order defines the answer index passed to quiz.selectAnswer.
        setRadios(radios)
        tintRadios()

        texts = arrayOf<TextView>(
            binding.text1, binding.text2,
            binding.text3, binding.text4
        )

        // Both values come from the same string array extra, and both getters throw if the
        // activity was started without it.
        regle = QuizLauncher.Companion.getRegle(intent)
        quizEnum = QuizLauncher.Companion.getQuizType(intent)
        loadQuiz()
        // The report button stays hidden until an answer is revealed.
        binding.cancelButton.visibility = View.INVISIBLE
        binding.saveButton.setOnClickListener(View.OnClickListener { applyAnswerState() })
        binding.cancelButton.setOnClickListener(View.OnClickListener { showReportDialog() })

        // Affiche la première question
        applyAnswerState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses binding, which onCreate must have set.
        UiUtils.unbindViews(binding.contentLayout)
    }

    /**
     * The share callback renders the rule image, saves it as a PNG named from the regleVue value,
     * and shares it with the report text. An IOException while saving is only logged, and sharing
     * goes ahead with the same file.
     */
    override fun showReportDialog() {
        ShareDialog(this) { view: View? ->
            val image: Bitmap =
                ActivityRegleTools.createBitmap(this, regleVueAnswer!!.regleVue)
            val file = File(
                ValriraApplication.getExternalDirPath() + "/" +
                        regleVueAnswer!!.regleVue + ".png"
            )
            try {
                UiUtils.saveBitmapToFile(image, file.absolutePath, file.name)
            } catch (e: IOException) {
                Log.e(TAG, e.message, e)
            }
            // Subject line built as quiz title, "/", report subject.
            val header: String = (getString(R.string.quiz_colreg_quiz_title) + "/"
                    + getString(R.string.quiz_report_subject))
            val content = QuizReport(
                this@ActivityQuizColreg, TAG,
                question, quizEnum
            ).toString()
            UiUtils.shareFile(
                this, getString(R.string.app_name), header, content,
                file, "image/png"
            )
        }.show()
    }

    override fun bindQuestion(end: Boolean) {
        // The subtitle is never empty here, because the rule string is always prefixed.
        Companion.updateTitle(
            this, quiz.currentIndex, end,
            getString(R.string.rule) + regle, quiz
        )
        // question.answers must hold at least four entries. Each label is rebound and each radio
        // is unchecked.
        for (i in 0..3) {
            val text = texts[i]
            bindAnswerText(text, question!!.answers[i] as QuizAnswer)
            radios[i].isChecked = false
        }
        binding.radioGroup.clearCheck()
        // Kept for showReportDialog, which shares this same rule image.
        regleVueAnswer = question!!.answer as RegleVueAnswer
        binding.avatarImage.setImageBitmap(
            ActivityRegleTools.createBitmap(this, regleVueAnswer!!.regleVue)
        )
        binding.rootLayout.visibility = View.VISIBLE
    }

    private fun bindAnswerText(view: TextView?, answer: QuizAnswer) {
        view!!.text = answer.label(this)
        view.setTextColor(primaryColor)
    }

    /**
     * Appelée quand l'utilisateur clique sur un bouton radio.
     */
    fun onRadioClicked(view: View) {
        // Enforces a single choice by hand: every radio except the clicked one is unchecked, and
        // then the save button appears.
        for (radio in radios) {
            if (radio !== view) {
                radio.isChecked = false
            }
        }
        binding.saveButton.visibility = View.VISIBLE
    }

    fun onTextClicked(view: View) {
        for (i in texts.indices) {
            // Tapping text i leaves only radios[i] checked.
            radios[i].isChecked = texts[i] === view
        }
        binding.saveButton.visibility = View.VISIBLE
        // Posted so the scroll runs after layout. Scrolling by the container height brings the
        // bottom into view, where the save button sits.
        binding.scrollContainer.post {
            binding.scrollContainer.smoothScrollTo( 0,
                binding.scrollContainer.height);
        }
    }

    override fun onToggleContent(v: View) {
        ValriraApplication.togglePanel(v)
    }

    /**
     * Lance l'activité du quiz pour une règle.
     */
    class QuizLauncher(
        pActivity: ActivityListColregQuiz,
        /**
         * La règle à utiliser.
         */
        private val regle: String, /**
         * Le quiz à utiliser.
         */
        private val quiz: Quiz
    ) : Runnable {
        /**
         * A weak reference, so a pending launcher does not keep the list activity alive; if it has
         * been collected, run does nothing.
         */
        private val activityRef: WeakReference<ActivityListColregQuiz> = WeakReference(pActivity)

        override fun run() {
            val activity = activityRef.get()
            if (activity != null) {
                // No activity is started when access is refused.
                if (!BaseQuizActivity.canAccess(activity, quiz)) {
                    return
                }
                val intent = Intent(activity, ActivityQuizColreg::class.java)
                // Index 0 holds the rule and index 1 the QuizKind name, which are the positions
                // getRegle and getQuizType read.
                intent.putExtra(
                    "com.xf.valrira.QuizzRegleActivity.MESSAGE",
                    arrayOf<String>(regle, quiz.kind.name)
                )
                activity.startActivityForResult(intent, 1)
            }
        }

        companion object {
            fun getRegle(intent: Intent): String {
                val message = intent.getStringArrayExtra(
                    "com.xf.valrira.QuizzRegleActivity.MESSAGE"
                )

                return message!![0]
            }

            fun getQuizType(intent: Intent): QuizKind {
                val message = intent.getStringArrayExtra(
                    "com.xf.valrira.QuizzRegleActivity.MESSAGE"
                )

                // QuizKind.valueOf throws IllegalArgumentException for a name that is not a
                // constant.
                return QuizKind.valueOf(message!![1])
            }
        }
    }

    companion object {
        private val TAG = ActivityQuizRegleVue::class.java.simpleName

        /**
         * Met à jour le titre de l'activité avec la progression du quiz.
         */
        fun updateTitle(
            pActivity: Activity, index: Int, answered: Boolean,
            subtitle: String?, pQuiz: Quiz
        ) {
            val label: MutableList<CharSequence> = ArrayList()
            // The index wraps modulo questionCount, so numbering restarts in the second round.
            // With 10 questions, index 13 displays position 4 of 10.
            label.add(
                String.format(
                    pActivity.resources.getString(R.string.sea_questionTitle),
                    index % pQuiz.questionCount + 1, pQuiz.questionCount
                )
            )
            // The " - " separator is added only when the subtitle is non-null and non-empty.
            if ((subtitle != null) && (subtitle.length > 0)) {
                label.add(" - ")
                label.add(subtitle)
            }
            // TextUtils.concat joins the pieces and keeps any spans they carry.
            pActivity.setTitle(TextUtils.concat(*label.toTypedArray()))
        }
    }
}
