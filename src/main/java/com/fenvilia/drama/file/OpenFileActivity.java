/*
 * Lets the user browse folders under external storage and pick an existing file, returning its
 * full path and bare name to the caller as an activity result. onCreate wires the list and both
 * buttons to this activity and lists the storage root. onItemClick either descends by calling
 * listDirectory again or records the chosen file, and onBackPressed climbs toward the root.
 * currentDir always ends in a slash, so entry names can be appended to it directly.
 */
package com.fenvilia.drama.file;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvilia.fengsheng.mi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OpenFileActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView listView;
    Button okButton, cancelButton;
    ArrayList<String> items = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    String currentDir = null;
    /**
     * Filled by onItemClick when a file row is chosen and read by the OK button.
     */
    String selectedFilePath = null, selectedFileName = null;

    /**
     * Rebuilds the list for folderPath, which must end in a slash: folders first, then regular
     * files, each group sorted ignoring case. Entries that are neither are dropped.
     */
    void listDirectory(String folderPath) {
        ArrayList<String> folderList = new ArrayList<String>();
        ArrayList<String> fileList = new ArrayList<String>();

        currentDir = folderPath;
        File[] files = new File(folderPath).listFiles();
        // listFiles() returns null for unreadable directories
        if (files == null)
            files = new File[0];
        for (int i = 0; i < files.length; i++)
            if (files[i].isDirectory())
                folderList.add(files[i].getName());
            else if (files[i].isFile())
                fileList.add(files[i].getName());

        Collections.sort(folderList, new Comparator<String>() {
            @Override
            public int compare(final String s1, final String s2) {
                return s1.compareToIgnoreCase(s2);
            }
           }
        );

        Collections.sort(fileList, new Comparator<String>() {
                    @Override
                    public int compare(final String s1, final String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                }
        );

        // The slash added to folder names marks them for onItemClick and lets currentDir plus the
        // name form the next folder path.
        items.clear();
        for (int i = 0; i < folderList.size(); i++)
            items.add(folderList.get(i) + "/");
        for (int i = 0; i < fileList.size(); i++)
            items.add(fileList.get(i));

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // At the storage root, back leaves the activity; elsewhere it lists the parent. getParent
        // drops the trailing slash, so one is added back: /a/b/c/ gives /a/b, which is listed as
        // /a/b/.
        if (!currentDir.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/")) {
            listDirectory(new File(currentDir).getParent() + "/");
        }
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel reports empty strings for both extras.
            case R.id.BtnCancel:
                Intent intent = new Intent();
                intent.putExtra("fileName", "");
                intent.putExtra("shortFileName", "");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;

            case R.id.BtnOK:
                intent = new Intent();
                // fileName carries the full path and shortFileName the bare name.
                intent.putExtra("fileName", selectedFilePath);
                intent.putExtra("shortFileName", selectedFileName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_file);

        // Any exception from the view lookups or the first listing is shown as a toast, and the
        // activity stays open.
        try {
            listView = findViewById(R.id.LvList);
            okButton = findViewById(R.id.BtnOK);
            cancelButton = findViewById(R.id.BtnCancel);

            listView.setOnItemClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            listDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");

        } catch (Exception e) {
            Toast.makeText(this, "Error in OpenFileActivity.onCreate: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        String fileName = (String) adapterView.getItemAtPosition(index);
        // Folder rows end in a slash, so /a/b/ plus c/ lists /a/b/c/.
        if (fileName.endsWith("/"))
            listDirectory(currentDir + fileName);
        else {
            selectedFilePath = currentDir + fileName;
            selectedFileName = fileName;
            // Choosing a file only records it and shows its name in the title; nothing is returned
            // until OK is pressed.
            setTitle(getResources().getString(R.string.title_activity_open_file) + fileName + "]");
        }
    }
}
