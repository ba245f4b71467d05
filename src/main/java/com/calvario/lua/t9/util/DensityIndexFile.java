package com.calvario.lua.t9.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Index file with one text row per entry, read from the app's files folder.
 */
public class DensityIndexFile {

    public static class Reader {
        private final ArrayList<String> rows = new ArrayList<>();

        public Reader(Context context, String name) throws IOException {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    new FileInputStream(new File(context.getFilesDir(), name)), "UTF-8"))) {
                for (String row = in.readLine(); row != null; row = in.readLine()) {
                    rows.add(row);
                }
            }
        }

        /**
         * The row at index, or an empty string past the last row. The other arguments are unused.
         */
        public String read(int column, int index, int flags) {
            return index >= 0 && index < rows.size() ? rows.get(index) : "";
        }

        /**
         * Drops the rows; the file was closed once they were read.
         */
        public void close() throws IOException {
            rows.clear();
        }
    }
}
