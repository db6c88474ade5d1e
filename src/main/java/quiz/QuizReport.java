/*
 * Builds a support report string. App, device and quiz details plus the encoded question are
 * packed into a bracketed, semicolon-separated key=value string, which is Base64-encoded and
 * placed into a format string resource.
 */
package quiz;

import android.os.Build;
import android.util.Base64;

import app.ui.UiUtils;
import app.valrira.rules.Feature;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.activity.ValriraBaseActivity;

import java.util.Date;

public class QuizReport {
    private final ValriraBaseActivity host;
    private final QuizKind quizType;
    private final QuizSession question;
    private final String quizName;

    public QuizReport(ValriraBaseActivity valriraBaseActivity, String str, QuizSession quizSession, QuizKind quizKind) {
        this.question = quizSession;
        this.quizName = str;
        this.host = valriraBaseActivity;
        this.quizType = quizKind;
    }

    @Override
    public String toString() {
        Object[] args = new Object[1];
        StringBuilder sb = new StringBuilder();
        sb.append("[app=");
        sb.append(ValriraApplication.TAG);
        sb.append(";versionCode=");
        sb.append(ValriraApplication.versionCode);
        sb.append(";versionName=").append(ValriraApplication.versionName);
        // isp records whether the host reports the TESTS feature as unlocked.
        sb.append(";isp=").append(this.host.isFeatureUnlocked(Feature.TESTS));
        sb.append(";fid=").append(new Date(ValriraApplication.firstInstallTime).toString());
        sb.append(";device=").append(Build.DEVICE);
        sb.append(";android=").append(Build.VERSION.SDK_INT);
        sb.append(";quiz=").append(this.quizName);
        // A null quiz kind is written as "?".
        sb.append(";quizId=").append(this.quizType != null ? this.quizType.name() : "?");
        sb.append(";buildInfos=").append(UiUtils.getDeviceInfo());
        sb.append(";question=").append(this.question.encode());
        sb.append("]");
        // getBytes() without a charset uses the platform default; flag 0 is Base64.DEFAULT, which
        // wraps output lines.
        args[0] = Base64.encodeToString(sb.toString().getBytes(), 0);
        // The single argument fills the format string's placeholder.
        return String.format(this.host.getString(2131887118), args);
    }
}
