/*
 * Shows a vertical list of conflict records passed in as a JSON string under the "data" intent
 * extra. Gson decodes the string into ConflictRecord objects, which are handed to ConflictAdapter,
 * and the back image simply calls onBackPressed.
 */
package com.quavaren.outageportal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.outages.adapter.ConflictAdapter;
import app.outages.data.model.ConflictRecord;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class Conflict extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conflict);
        recyclerView = findViewById(R.id.recyclerConflicts);
        backButton = findViewById(R.id.imgBack);

        if(getIntent().hasExtra("data")) {
            // The anonymous TypeToken subclass keeps the generic List<ConflictRecord> type at
            // runtime, which erasure would otherwise lose, so Gson builds ConflictRecord elements
            // rather than plain maps.
            Type type = new TypeToken<List<ConflictRecord>>(){}.getType();
            List<ConflictRecord> conflictList = new Gson().fromJson(getIntent().getStringExtra("data"), type);
            // Gson returns null for a null or empty string; that case and an empty "[]" leave the
            // RecyclerView with no layout manager or adapter, so the screen stays blank.
            if(conflictList != null && !conflictList.isEmpty()) {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                ConflictAdapter adapter = new ConflictAdapter(this,conflictList);
                recyclerView.setAdapter(adapter);
            }
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
