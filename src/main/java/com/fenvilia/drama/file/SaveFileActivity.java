/*
 * Lets the user browse folders under external storage and choose where to save, returning the
 * current folder plus a typed name as an activity result. onCreate wires the list, the name field
 * and both buttons, then lists the storage root. onItemClick descends into folders or copies a
 * clicked file's name into the name field, and onBackPressed climbs toward the root. The result is
 * built only when OK is pressed, from currentDir, which always ends in a slash, and the field's
 * text.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvilia.fengsheng.mi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SaveFileActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ListView listView;
    Button okButton, cancelButton;
    ArrayList<String> items = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    String currentDir = null;
    /**
     * Holds the name to save under; it can be typed directly or filled by clicking an existing
     * file.
     */
    EditText fileNameEdit;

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
        // drops the trailing slash, so /a/b/c/ becomes /a/b and a slash is added back.
        if (!currentDir.equals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/")) {
            listDirectory(new File(currentDir).getParent() + "/");
        }
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.SFA_BtnCancel:
                Intent intent = new Intent();
                // Cancel reports empty strings for both extras.
                intent.putExtra("fileName", "");
                intent.putExtra("shortFileName", "");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;

            case R.id.SFA_BtnOK:
                intent = new Intent();
                // The full path joins the listed folder and the field text, e.g. /a/b/ and
                // notes.txt give /a/b/notes.txt.
                intent.putExtra("fileName", currentDir + fileNameEdit.getText().toString());
                intent.putExtra("shortFileName", fileNameEdit.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_file);

        // Any exception from the view lookups or the first listing is shown as a toast, and the
        // activity stays open.
        try {
            listView = findViewById(R.id.SFA_LvList);
            fileNameEdit = findViewById(R.id.SFA_TxtFileName);
            okButton = findViewById(R.id.SFA_BtnOK);
            cancelButton = findViewById(R.id.SFA_BtnCancel);

            listView.setOnItemClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            listDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");

        } catch (Exception e) {
            Toast.makeText(this, "Error in SaveFileActivity.onCreate: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        String fileName = (String) adapterView.getItemAtPosition(index);
        // Folder rows end in a slash, so /a/b/ plus c/ lists /a/b/c/.
        if (fileName.endsWith("/"))
            listDirectory(currentDir + fileName);
        else {
            // Clicking a file copies its name into the field, so OK would save under that existing
            // name unless the text is edited first.
            setTitle(getResources().getString(R.string.title_activity_open_file) + fileName + "]");
            fileNameEdit.setText(fileName);
        }
    }
}
