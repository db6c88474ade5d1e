/*
 * Stand-in for the Play services open-source licences screen, which no registry serves: it lists
 * the lines of the app's asset licenses.txt, one licence a line.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> licences = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getAssets().open("licenses.txt"), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                licences.add(line);
            }
        } catch (IOException e) {
            licences.add(e.toString());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, licences));
        setContentView(list);
    }
}
