/*
 * Runs a four-choice quiz screen in which each answer is shown as an inflated input view and one
 * button both validates and advances. onCreate binds the views, gathers the four radios, reads the
 * quiz kind from the intent, loads the quiz and makes a first updateViews call; every later button
 * click calls updateViews again. updateViews records the checked radio during the first round,
 * fetches the next question, rebinds the answer views through bindQuestion and, in correction
 * mode, colours the selected and correct radios. Tapping an answer goes through onRadioClicked,
 * which keeps a single radio checked and reveals the button. QuizLauncher opens this screen from
 * the quiz list and passes the kind name in an intent extra that readQuiz parses back.
 */
package com.xf.valrira.activity.quiz

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.xf.valrira.R
import com.xf.valrira.ValriraApplication
import com.xf.valrira.moteur.input.MarqueEnum
import com.xf.valrira.moteur.input.MarqueSuperposeeEnum
import answers.InputAnswer
import app.ui.binding.ActivityQuizInputBinding
import app.dialog.QuizDialog
import quiz.Quiz
import quiz.QuizKind
import app.ui.UiUtils
import java.lang.ref.WeakReference

class ActivityQuizInput : BaseQuizActivity() {

    companion object {

        /**
         * Walks the view tree depth first and colours every Button except voir_regle_button
         * orange. GradientDrawable backgrounds get setColor and other backgrounds get setTint. A
         * root that is not a ViewGroup is left untouched.
         */
        fun tintButtons(pActivity: Activity, pLayout: View?) {
            if (pLayout is ViewGroup) {
                for (i in 0 until pLayout.childCount) {
                    val v = pLayout.getChildAt(i)
                    if (v is Button) {
                        if (v.id != R.id.voir_regle_button) {
                            if (v.background is GradientDrawable) {
                                (v.background as GradientDrawable).setColor(
                                    ContextCompat.getColor(pActivity, R.color.orangeButton)
                                )
                            } else {
                                v.background.setTint(ContextCompat.getColor(pActivity, R.color.orangeButton))
                            }
                        }
                    }
                    // Recursing into every child reaches buttons in nested layouts, and a child
                    // that is not a group returns at once.
                    tintButtons(pActivity, v)
                }
            }

        }
    }


    private lateinit var binding: ActivityQuizInputBinding

    /**
     * Update tous les composants de l'interface graphique
     */
    private fun updateViews() {
        // The scroll reset is queued on the UI thread, so it runs after the current click
        // handling.
        runOnUiThread {
            binding.scrollView.scrollTo(0, 0)
        }
        // In the first round, a click with no radio checked returns before anything changes.
        // Otherwise the first checked index is passed to selectAnswer.
        if (quiz.isInFirstRound) {

            // sans réponse cochée, rien à valider
            var answered = false
            for (i in 0..3) {
                if (radios[i].isChecked) {
                    quiz.selectAnswer(i)
                    answered = true
                    break
                }
            }
            if (!answered) {
                return
            }
        }

        // This value is read before nextQuestion runs, so it reflects the quiz state before
        // advancing.
        val isCorrectionMode = quiz.isLastQuestion
        if (quiz.isOnLastQuestion) {
            QuizDialog(this, quiz).show()
        }

        // At the end of the second round the quiz is deleted and the screen is left. The return
        // skips rebinding.
        if (quiz.isEndOfSecondRound) {
            quiz.delete()
            onBackPressed()

            return
        } else {
            // In correction mode the button reads as next, or as finish near the end of the round.
            // Otherwise it is labelled for correction and hidden until onRadioClicked shows it
            // again.
            if (isCorrectionMode) {
                binding.logoutButton.setText(R.string.option_suivant)
                if (quiz.isNearEndOfSecondRound) {
                    binding.logoutButton.setText(R.string.terminer)
                }
            } else {
                binding.logoutButton.setText(R.string.correction)
                binding.logoutButton.visibility = View.INVISIBLE
            }


            // Mise à jour de l'interface selon l'état
            this.setQuestion(quiz.nextQuestion())

            // This must follow setQuestion, because bindQuestion reads question!!.
            bindQuestion(isCorrectionMode)

            if (isCorrectionMode) {
                // question is set just above from quiz.nextQuestion(), so it is expected to be
                // non-null from here on.
                BaseQuizActivity.toggleViews(this, question!!.isCorrect())

                // Every radio goes back to the primary tint first, so colours from the previous
                // question do not carry over.
                for (i in 0..3) {
                    radios[i].buttonTintList = ColorStateList.valueOf(primaryColor)
                }

                // correction
                if (this.question!!.isCorrect()) {
                    radios[this.question!!.selectedIndex].isChecked = true
                    radios[this.question!!.selectedIndex].setTextColor(secondaryColor)
                    radios[this.question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)


                } else {
                    // For a wrong answer both radios stay checked. For example, with selectedIndex
                    // 1 and correctIndex 3, radio 1 shows the tertiary colour and radio 3 the
                    // secondary colour.
                    radios[this.question!!.selectedIndex].isChecked = true
                    radios[this.question!!.correctIndex].isChecked = true

                    radios[this.question!!.selectedIndex].setTextColor(tertiaryColor)
                    radios[this.question!!.correctIndex].setTextColor(secondaryColor)

                    radios[this.question!!.selectedIndex].buttonTintList = ColorStateList.valueOf(tertiaryColor)
                    radios[this.question!!.correctIndex].buttonTintList = ColorStateList.valueOf(secondaryColor)


                }
            }
        }
    }


    /**
     * Bind the question to the views when it is time to display or correct a question.
     * @param isCorrectionMode indicate whether it is (true) or it is not (otherwise) correction time.
     */
    override fun bindQuestion(isCorrectionMode: Boolean) {

        // The title is refreshed from the current index and mode before the answers are rebuilt.
        ActivityQuizRegleVue.updateTitle(this, quiz.currentIndex, isCorrectionMode, null, quiz)

        // pour chacune des réponses possible
        for (i in 0..3) {

            // inflation de l'enregistrement dans la réponse
            val inner: View = this.layoutInflater.inflate(
                (question!!.answers[i] as InputAnswer).layoutId(),
                null
            )

            inner.visibility = View.VISIBLE

            //MARQUES
            if ((question!!.answers[i] is InputAnswer)) {
                val a: InputAnswer = question!!.answers[i] as InputAnswer
                // Buttons inside the inflated view are tinted only for MarqueEnum and
                // MarqueSuperposeeEnum inputs.
                if (a.input() is MarqueEnum || a.input() is MarqueSuperposeeEnum) {
                    tintButtons(this, inner)
                }
            }


            // ajout de la réponse à la réponse consultable
            val groupAnswerView = this.findViewById<LinearLayout>(
                when (i) {
                    0 -> R.id.linearAnswerOne
                    1 -> R.id.linearAnswerTwo
                    2 -> R.id.linearAnswerThree
                    else -> R.id.linearAnswerFour
                }
            )
            // The container is cleared before adding, so it holds only the current answer view.
            groupAnswerView.removeAllViewsInLayout()
            groupAnswerView.addView(inner)

            // Tapping the answer view checks its radio and takes the same path as tapping the
            // radio itself.
            inner.setOnClickListener {
                radios[i].isChecked = true
                this.onRadioClicked(radios[i])
            }

            // décoche le bouton radio
            radios[i].isChecked = false
        }

        // mets à jour le texte de la question
        binding.versionText.text = String.format(
            resources.getString(R.string.question_input), (question!!.answer as InputAnswer).label(
                this
            )
        )

    }


    override fun onCreate(pSavedState: Bundle?) {
        super.onCreate(pSavedState)


        // lie la vue
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quiz_input)


        ValriraApplication.clearMemory()


        setupToolbar()


        this.setupTransitions()

        // The array order must match the answer indices 0 to 3 that bindQuestion and updateViews
        // use.
        this.radios = arrayOf(
            this.binding.radio1,
            this.binding.radio2,
            this.binding.radio3,
            this.binding.radio4
        )


        tintRadios()


        // The quiz kind has to be read from the intent before loadQuiz and before the first
        // updateViews.
        this.quizEnum = QuizLauncher.readQuiz(this.intent)
        // loadQuiz runs after quizEnum has been set from the intent.
        loadQuiz()

        this.binding.logoutButton.setOnClickListener {
            this.updateViews()
        }


        updateViews()

    }


    /**
     * Listener du clic sur les réponses
     * @param pView le bouton radio concerné
     */
    fun onRadioClicked(pView: View) {
        // Every other radio is unchecked, so at most one stays checked for the first-round loop in
        // updateViews.
        for (b in radios) {
            if (b != pView) {
                b.isChecked = false
            }
        }

        // This shows the button again after updateViews hid it outside correction mode.
        binding.logoutButton.visibility = View.VISIBLE

        // scroll vers le bas
        binding.scrollView.post {
            // Posting waits until the view has been laid out. Scrolling by the view's height then
            // moves toward the bottom, where the button sits.
            binding.scrollView.smoothScrollTo(0, binding.scrollView.height)
        }

    }


    // LISTENER DU CLIC SUR LE COMPOSANT VUE
    fun onGGGClicked(@Suppress("UNUSED_PARAMETER") v: View) {}


    public override fun onDestroy() {
        super.onDestroy()
        // The views under languageLayout are released after the base class has finished its own
        // teardown.
        UiUtils.unbindViews(binding.languageLayout)

    }

    override fun onToggleContent(v: View) {
        ValriraApplication.togglePanel(v)
    }


    /**
     * Ouvre cet écran pour le quiz donné depuis la liste des quiz.
     */
    class QuizLauncher(pActivity: ActivityListOtherQuiz, private val quiz: Quiz): Runnable {

        /**
         * The weak reference keeps the list activity from being held alive. If that activity is
         * gone, run does nothing.
         */
        private val activityRef = WeakReference(pActivity)

        override fun run() {
            val activity = activityRef.get()
            if (activity != null) {
                // When canAccess refuses the quiz, no screen is started.
                if (!BaseQuizActivity.canAccess(activity, quiz)) {
                    return
                }

                val intent = Intent(activity, ActivityQuizInput::class.java)

                // The kind name travels as a one-element string array under the key that readQuiz
                // reads. Request code 1 identifies the result.
                intent.putExtra("com.xf.valrira.activity.QuizzInputActivity.MESSAGE", arrayOf(quiz.kind.name))
                activity.startActivityForResult(intent, 1)
            }
        }

        companion object {

            fun readQuiz(pIntent: Intent): QuizKind {
                val stringArray = pIntent.getStringArrayExtra("com.xf.valrira.activity.QuizzInputActivity.MESSAGE")

                // A missing extra fails at !!, and an unknown name makes valueOf throw
                // IllegalArgumentException.
                return QuizKind.valueOf(stringArray!![0])
            }
        }
    }
}
