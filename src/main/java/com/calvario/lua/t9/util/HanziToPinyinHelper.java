/*
 * Looks up the pinyin readings of a Chinese character in an index file that ships in the app's
 * assets. When the single shared instance is first built, the asset is copied into the app's files
 * directory if it is not already there. A DensityIndexFile.Reader is then opened on the copy.
 * getPinyinArray turns the character into an offset from U+4E00, reads the string stored at that
 * offset and splits it on commas. If the reader cannot be opened it stays null, and every lookup
 * then returns null.
 */
package com.calvario.lua.t9.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HanziToPinyinHelper {

    private DensityIndexFile.Reader reader;

    /**
     * The constructor is private, so the copy and the reader setup run only once, through
     * getInstance.
     */
    private HanziToPinyinHelper(Context context){
        initIndexFile(context);
    }

    private static HanziToPinyinHelper instance;

    /**
     * The method is synchronized, so two threads calling it at the same time still get one
     * instance. Only the first caller's context is used; the context passed on later calls is
     * ignored.
     */
    public static synchronized HanziToPinyinHelper getInstance(Context context){
        if(instance == null){
            instance = new HanziToPinyinHelper(context);
        }
        return instance;
    }

    private void initIndexFile(Context context){
        FileOutputStream fos = null;
        InputStream fis = null;
        try {
            // copy the index file from assets into the app's files directory on first use
            File indexFile = new File(context.getFilesDir(), "pinyinindex.idf");
            // A file that already exists is reused as it is, with no check of its contents.
            if (!indexFile.exists()) {
                fos = new FileOutputStream(indexFile);
                fis = context.getAssets().open("t9/pinyinindex.idf");
                // The asset is copied in chunks of up to the buffer's length, and each write uses
                // only the len bytes that the read actually returned.
                byte[] buf = new byte[40960];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
                fos.close();
                fis.close();
            }
        }catch(Exception e){
            Log.e("HanziToPinyinHelper", "copy pinyinindex.idf error");
            // A failed copy closes what it opened and drops the partial file, so that the next
            // start copies the asset again.
            try {
                if (fos != null) fos.close();
                if (fis != null) fis.close();
            }catch(IOException closeError){
                Log.e("HanziToPinyinHelper", "close pinyinindex.idf error");
            }
            new File(context.getFilesDir(), "pinyinindex.idf").delete();
        }
        // This step runs even when the copy failed. Any exception here leaves reader null instead
        // of reaching the caller.
        try {
            reader = new DensityIndexFile.Reader(context, "pinyinindex.idf");
        }catch(Exception e){
            Log.e("HanziToPinyinHelper", "Init resource IOException");
        }
    }

    public String[] getPinyinArray(char hanzi){
        if(reader == null){
            return null;
        }else {
            // entries are indexed from the first CJK unified ideograph (U+4E00)
            int index = hanzi - 0x4e00;
            String pinyin = (String)reader.read(0, index, 0);
            // The stored entry holds a comma-separated list of readings, so an entry with two
            // readings yields a two-element array.
            return pinyin.split(",");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // reader is null when opening failed, so there is nothing to close.
        if(reader != null){
            try{
                reader.close();
            }catch(IOException e){
                Log.e("HanziToPinyinHelper", "finalize IOException");
            }
        }
        super.finalize();
    }
}
