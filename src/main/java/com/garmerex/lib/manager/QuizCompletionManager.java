/*
 * Loads a quiz completion property from a cached JSON file into a lazily created singleton.
 * Callers read it through the getter, which returns null until loadBundleFile has parsed a
 * non-empty list.
 */
package com.garmerex.lib.manager;

import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.garmerex.model.property.QuizCompletionProperty;
import com.garmerex.storm.UiSettings;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class QuizCompletionManager {
    private static QuizCompletionManager instance;

    public QuizCompletionProperty getQuizCompletionProperty() {
        return quizCompletionProperty;
    }

    private QuizCompletionProperty quizCompletionProperty;

    public static QuizCompletionManager getInstance() {

        if (instance == null) {
            synchronized (QuizCompletionManager.class) {
                if (instance == null) {
                    instance = new QuizCompletionManager();
                }
            }
        }

        return instance;
    }

    public void loadBundleFile() {
        try {
            Uri fileUri = Uri.parse("cache://data/quiz_completion.json");
            InputStream fileinput = UiSettings.getInstance().getFileFactory().loadFromUri(fileUri);
            // Stays null when the file cannot be opened, so no assignment happens and any earlier
            // value is kept.
            Object pages = null;
            if (fileinput != null) {
                Type t = new TypeToken<ArrayList<QuizCompletionProperty>>() {
                }.getType();
                try {
                    pages = UiSettings.getInstance().getViewBuilder().build(fileinput, t);
                } finally {
                    fileinput.close();
                }
            }
            // Only the first element of the parsed list is kept; an empty list leaves the property
            // unchanged.
            if (pages != null && ((ArrayList) pages).size() > 0) {
                quizCompletionProperty = ((ArrayList<QuizCompletionProperty>) pages).get(0);
            }

        } catch (Exception e) {
            // Any failure, parse errors included, is logged rather than thrown.
            Crashlytics.logException(e);
        }
    }
}
