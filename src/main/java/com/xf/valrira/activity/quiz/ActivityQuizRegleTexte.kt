/*
 * A four-option quiz screen: each question shows a rule name as the title and four rule icons,
 * each with a radio button and an orientation caption that stays hidden until answers are
 * revealed. onCreate fills the parallel view arrays, reads the quiz kind from the launching
 * intent, loads the quiz and calls refreshQuiz, which is also the confirm-button handler.
 * refreshQuiz records the checked option during the first round, moves to the next question and,
 * in reveal mode, colours the chosen and correct options and updates the rule panel.
 * RegleTextLauncher opens this screen from the quiz list.
 */
package com.xf.valrira.activity.quiz

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import answers.RegleVueAnswer
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import app.ui.binding.ProfileBinding as ActivityQuizRegleTexteBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.QuizDialog
import java.lang.ref.WeakReference
import quiz.Quiz
import quiz.QuizKind
import app.regle.view.Bearing
import app.regle.view.GameEntry
import app.ui.UiUtils

class ActivityQuizRegleTexte : BaseQuizActivity() {

    /**
     * images, texts and the inherited radios are indexed 0..3 in the same order as the question's
     * answers.
     */
    private lateinit var images: Array<CircleImageView>
    private lateinit var texts: Array<TextView>
    /**
     * Set from quiz.isLastQuestion in refreshQuiz; it switches on reveal mode and makes radio
     * clicks update the rule panel.
     */
    private var showAnswers: Boolean = false

    private lateinit var binding: ActivityQuizRegleTexteBinding

    fun onConfirmClick(v: View) {
        refreshQuiz()
    }

    fun onSkipClick(v: View) {
        showReportDialog()
    }

    /**
     * Reads exactly the first four answers, so each question needs at least four. The parameter is
     * ignored and the title uses the showAnswers field.
     */
    override fun bindQuestion(neverUsed: Boolean) {
        ActivityQuizRegleVue.updateTitle(this, quiz.currentIndex, showAnswers, null, quiz)

        for (i in 0..3) {
            val answer = question!!.answers[i] as RegleVueAnswer
            images[i].setImageDrawable(answer.regleVue.getIconDrawable(this))
            radios[i].isChecked = false

            // The bearing is irrelevant when every bearing gives the same codes
            val codes = answer.regleVue.signalInputs
            // same starts true and is ANDed for every Bearing value, so one differing bearing
            // makes it false. When no bearing changes the codes, the caption shows the HORIZON
            // name instead of the entry's own orientation.
            var same = true
            for (aBearing in Bearing.values()) {
                val codes2 = GameEntry(answer.regleVue.rule, aBearing).signalInputs
                same = same and UiUtils.haveSameElements(codes, codes2)
            }

            texts[i].text = if (same) {
                UiUtils.getStringByName(resources, Bearing.HORIZON.name, packageName)
            } else {
                UiUtils.getStringByName(resources, answer.regleVue.orientation.name, packageName)
            }
            texts[i].visibility = View.GONE
        }
        // The title names the rule of the correct answer, so the user has to find the icon that
        // matches it.
        val entry = (question!!.answer as RegleVueAnswer).regleVue
        binding.titleText.text = UiUtils.getStringByName(resources, entry.rule.name, packageName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_regle_texte)

        setupToolbar()
        setupTransitions()

        // The arrays must be filled before tintRadios and refreshQuiz, both of which index them.
        radios = arrayOf(binding.radio1, binding.radio2, binding.radio3, binding.radio4)
        tintRadios()

        images = arrayOf(binding.image1, binding.image2, binding.image3, binding.image4)
        texts = arrayOf(binding.text1, binding.text2, binding.text3, binding.text4)
        this.quizEnum = RegleTextLauncher.readQuiz(intent)

        binding.cancelButton.visibility = View.INVISIBLE
        super.loadQuiz()
        binding.saveButton.setOnClickListener(this::onConfirmClick)
        binding.cancelButton.setOnClickListener(this::onSkipClick)
        refreshQuiz()
    }

    override fun onDestroy() {
        super.onDestroy()
        UiUtils.unbindViews(binding.radioLayout)
    }

    /**
     * The confirm button and onCreate both call this, so its early return and question advance
     * apply to both.
     */
    private fun refreshQuiz() {
        runOnUiThread { scrollToTop() }

        // In the first round a confirm stores the first checked index. If no radio is checked, i
        // ends at 4 and the method returns without advancing.
        if (quiz.isInFirstRound) {
            var i = 0
            while (i < 4) {
                if (radios[i].isChecked) {
                    quiz.selectAnswer(i)
                    break
                }
                i++
            }
            // Nothing selected yet
            if (i >= 4) {
                return
            }
        }
        // showAnswers is set before the question is advanced, so the bind and the colouring below
        // both see the new mode.
        showAnswers = quiz.isLastQuestion
        if (quiz.isOnLastQuestion){
            QuizDialog(this@ActivityQuizRegleTexte, quiz).show()
        }

        // Once the second round is over, the quiz is deleted and the screen closes.
        if (quiz.isEndOfSecondRound) {
            quiz.delete()
            onBackPressed()
        } else {
            if (showAnswers) {
                binding.cancelButton.visibility = View.VISIBLE
                binding.saveButton.setText(R.string.dialog_btn_next)
                if (quiz.isNearEndOfSecondRound) {
                    binding.saveButton.setText(R.string.quiz_menu_finish)
                }
            } else {
                // Outside reveal mode the button stays hidden until onImageClicked or
                // onRadioClicked shows it.
                binding.saveButton.setText(R.string.dialog_btn_pass)
                binding.saveButton.visibility = View.INVISIBLE
            }

            this.question = quiz.nextQuestion()
            bindQuestion(showAnswers)

            if (showAnswers) {
                toggleViews(this, question!!.isCorrect)

                for (i in 0..3) {
                    radios[i].buttonTintList = ColorStateList.valueOf(primaryColor)
                    radios[i].setTextColor(primaryColor)
                    texts[i].setTextColor(primaryColor)
                    texts[i].visibility = View.VISIBLE
                }

                // A correct answer turns only the selected option to the secondary colour. A wrong
                // one checks both options, with the selected one in the tertiary colour and the
                // correct one in the secondary colour.
                if (question!!.isCorrect) {
                    radios[question!!.selectedIndex].isChecked = true
                    texts[question!!.selectedIndex].setTextColor(secondaryColor)
                    radios[question!!.selectedIndex].setTextColor(secondaryColor)
                    radios[question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
                } else {
                    radios[question!!.selectedIndex].isChecked = true
                    radios[question!!.correctIndex].isChecked = true
                    radios[question!!.selectedIndex].setTextColor(tertiaryColor)
                    texts[question!!.selectedIndex].setTextColor(tertiaryColor)
                    radios[question!!.correctIndex].setTextColor(secondaryColor)
                    texts[question!!.correctIndex].setTextColor(secondaryColor)
                    radios[question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(tertiaryColor)
                    radios[question!!.correctIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)
                }

                binding.listLayout.visibility = View.VISIBLE
                binding.navHeader.container.setBackgroundColor(ContextCompat.getColor(this, R.color.navigation_color))
                val p = resources.getDimensionPixelSize(R.dimen.nav_header_vertical_spacing)
                binding.navHeader.container.setPadding(p, p, p, p)
                binding.navHeader.hint.visibility = View.GONE

                // The rule panel starts on the correct answer's rule and orientation.
                val entry = (question!!.answer as RegleVueAnswer).regleVue
                ValriraApplication.updateRule(this, entry.rule, entry.orientation, null)
            }
        }
    }

    private fun scrollToTop() {
        binding.scrollContainer.scrollTo(0, 0)
    }

    /**
     * Checks only the radio at the clicked image's index and unchecks the other three.
     */
    fun onImageClicked(v: View) {
        for (i in images.indices) {
            radios[i].isChecked = images[i] == v
        }
        binding.saveButton.visibility = View.VISIBLE
    }

    /**
     * Unchecks every radio except the clicked one and leaves the clicked one's state to the
     * widget. In reveal mode it also shows that option's rule in the panel.
     */
    fun onRadioClicked(v: View) {
        var selected = -1
        for (i in radios.indices) {
            if (radios[i] == v) {
                selected = i
            } else {
                radios[i].isChecked = false
            }
        }
        binding.saveButton.visibility = View.VISIBLE
        if (showAnswers) {
            val entry = (super.question!!.answers[selected] as RegleVueAnswer).regleVue
            ValriraApplication.updateRule(this, entry.rule, entry.orientation, null)
        }
    }

    public override fun onToggleContent(v: View) {
        ValriraApplication.togglePanel(v)
    }

    /**
     * A Runnable that keeps the list activity only through a WeakReference, so a pending run does
     * not keep it alive. It does nothing if that activity is gone or canAccess refuses.
     */
    class RegleTextLauncher(pActivity: ActivityListOtherQuiz, private val quiz: Quiz) :
        Runnable {

        private val activityRef: WeakReference<ActivityListOtherQuiz>

        override fun run() {
            val activity = activityRef.get()
            if (activity != null) {
                if (!BaseQuizActivity.canAccess(activity, this.quiz)) {
                    return
                }
                val myIntent = Intent(activity, ActivityQuizRegleTexte::class.java)
                // The key must match readQuiz, and the value is a one-element array holding the
                // quiz kind's name.
                myIntent.putExtra("com.xf.valrira.QuizzRegleTextActivity.MESSAGE", arrayOf(quiz.kind.name))
                activity.startActivityForResult(myIntent, 1)
            }
        }

        companion object {
            /**
             * Reverses run: it throws if the extra is missing or its first element is not a
             * QuizKind name.
             */
            fun readQuiz(intent: Intent): QuizKind {
                val message = intent.getStringArrayExtra("com.xf.valrira.QuizzRegleTextActivity.MESSAGE")
                return QuizKind.valueOf(message!![0])
            }
        }

        init {
            this.activityRef = WeakReference(pActivity)
        }
    }

    companion object
}
