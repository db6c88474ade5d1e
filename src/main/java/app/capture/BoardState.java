/*
 * Holds one captured board (a visible rectangle, a list of Point coordinates and two lists of enum
 * values) and moves it between memory, JSON and encrypted files. Saving runs toJson, encrypts the
 * result with StringCrypto and writes it into a directory. Loading reads an asset under cap/,
 * decrypts it keyed by the same filename and parses it with fromJson. The keys fromJson reads
 * match the field names Gson writes in toJson, so a saved capture parses back into the same
 * fields.
 */
package app.capture;

import crypto.StringCrypto;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.xf.valrira.moteur.input.FeuEnum;
import com.xf.valrira.moteur.input.MarqueEnum;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoardState {

    private static final String TAG = "a";
    /**
     * These are raw lists: fromJson fills feux with FeuEnum values, marques with MarqueEnum values
     * and points with Point objects.
     */
    private List feux;
    private List marques;
    private List points;
    /**
     * Written only by setVisibleRect and read only by toString and Gson; there is no getter.
     */
    private Rect visibleRect;

    /**
     * Returns null only when the JSON is malformed, or when visibleRect or points, or any of their
     * integer members, is missing, because those are required. feux and marques are optional: a
     * missing array is logged and leaves its list empty.
     */
    public static BoardState fromJson(String jsonData) {
        try {
            BoardState boardState = new BoardState();
            JSONObject json2 = new JSONObject(jsonData);
            JSONObject visibleRectJson = json2.getJSONObject("visibleRect");
            boardState.setVisibleRect(new Rect(visibleRectJson.getInt("left"), visibleRectJson.getInt("top"), visibleRectJson.getInt("right"), visibleRectJson.getInt("bottom")));
            boardState.setPoints(new ArrayList());
            JSONArray jsArray = json2.getJSONArray("points");
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject p2 = jsArray.getJSONObject(i);
                boardState.getPoints().add(new Point(p2.getInt("x"), p2.getInt("y")));
            }
            boardState.setFeux(new ArrayList());
            // The nested try blocks separate a missing array from a bad entry. An unknown name
            // makes valueOf throw, that entry is logged and skipped, and the remaining entries
            // still load.
            try {
                JSONArray jsArray2 = json2.getJSONArray("feux");
                for (int i2 = 0; i2 < jsArray2.length(); i2++) {
                    try {
                        boardState.getFeux().add(FeuEnum.valueOf(jsArray2.getString(i2)));
                    } catch (Exception e2) {
                        Log.e(TAG, "Oups : " + e2.getLocalizedMessage());
                    }
                }
            } catch (JSONException jsonException) {
                Log.e(TAG, "Oups : " + jsonException.getLocalizedMessage());
            }
            boardState.setMarques(new ArrayList());
            try {
                JSONArray jsArray3 = json2.getJSONArray("marques");
                for (int i3 = 0; i3 < jsArray3.length(); i3++) {
                    try {
                        boardState.getMarques().add(MarqueEnum.valueOf(jsArray3.getString(i3)));
                    } catch (Exception e3) {
                        Log.e(TAG, "Oups : " + e3.getLocalizedMessage());
                    }
                }
            } catch (JSONException jsonException2) {
                Log.e(TAG, "Oups : " + jsonException2.getLocalizedMessage());
            }
            return boardState;
        } catch (JSONException jsonException3) {
            Log.e(TAG, "Oups " + jsonException3.getMessage(), jsonException3);
            return null;
        }
    }

    /**
     * Every field is non-null here, so getters and toString never see null lists; the Rect is all
     * zeros.
     */
    public static BoardState empty() {
        BoardState boardState = new BoardState();
        boardState.setVisibleRect(new Rect());
        boardState.setPoints(new ArrayList());
        boardState.setFeux(new ArrayList());
        boardState.setMarques(new ArrayList());
        return boardState;
    }

    /**
     * Gson serializes the instance fields by name with indentation. By Gson's default the static
     * TAG is excluded, so only visibleRect, points, feux and marques appear.
     */
    public static final String toJson(BoardState object) {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        return builder.create().toJson(object);
    }

    public static BoardState loadCapture(Context context, String filename) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        BufferedReader br;
        // Reads from the app's bundled assets, so only captures packaged under cap/ can be loaded;
        // files that saveCapture writes to a path are not reachable through this method.
        InputStream inputStream = context.getAssets().open("cap/" + filename);
        DataInputStream in = new DataInputStream(inputStream);
        br = new BufferedReader(new InputStreamReader(in));
        String data = "";
        while (true) {
            String strLine = br.readLine();
            if (strLine != null) {
                // Lines are joined with no separator, so line breaks in the file are dropped
                // before decryption.
                data = data + strLine;
            } else {
                in.close();
                // The file name is the decryption key
                String decryptedData = new StringCrypto(filename).decrypt(data);
                Log.i(TAG, "decryptedData:" + decryptedData);
                // Decrypted text that is not valid JSON yields null rather than an exception.
                return fromJson(decryptedData);
            }
        }
    }

    public static void saveCapture(String path, String filename, BoardState object) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String captureJson = toJson(object);
        Log.i(TAG, "Capture file : " + captureJson);
        String encryptedString = new StringCrypto(filename).encrypt(captureJson);
        // mkdirs creates missing parent directories and its result is ignored; if the directory
        // still does not exist, FileOutputStream throws.
        new File(path).mkdirs();
        // Overwrites any existing file of that name; getBytes uses the platform default charset.
        FileOutputStream out = new FileOutputStream(new File(path + "/" + filename));
        out.write(encryptedString.getBytes());
        out.close();
    }

    public List getFeux() {
        return this.feux;
    }

    public List getMarques() {
        return this.marques;
    }

    public List<Point> getPoints() {
        return this.points;
    }

    /** The lights, then the marks: the input expected at each point, in the order of the points. */
    public List getAnswers() {
        List answers = new ArrayList(this.feux);
        answers.addAll(this.marques);
        return answers;
    }

    // Scales the points from a 1080-wide reference to the given width
    public List getScaledPoints(int width) {
        List list = new ArrayList();
        // With width 720 the ratio is 0.6667, so (540, 300) becomes (360, 200), and the casts
        // truncate toward zero. A width of 0 maps every point to the origin. New Point objects are
        // returned, and points itself is left unchanged.
        float ratio = width / 1080.0f;
        for (Point point : (List<Point>) this.points) {
            list.add(new Point((int) (point.x * ratio), (int) (point.y * ratio)));
        }
        return list;
    }

    public void setFeux(List feux) {
        this.feux = feux;
    }

    public void setMarques(List marques) {
        this.marques = marques;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public void setVisibleRect(Rect visibleRect) {
        this.visibleRect = visibleRect;
    }

    @Override
    public String toString() {
        String result = "[Capture;visibleRect=" + this.visibleRect;
        String result2 = result + ";points=" + this.points;
        String result3 = result2 + ";feux=" + this.feux;
        return (result3 + ";marques=" + this.marques) + "]";
    }
}
