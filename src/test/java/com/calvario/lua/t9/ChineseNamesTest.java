/*
 * Checks Chinese-name search end to end: contacts are added through Device, the app is started so
 * it builds its index, and Device.names runs a digit query. It also covers rebuilding the pinyin
 * index after a failed copy, zhuyin keying and HanziToPinyin's zhuyin spelling.
 */
package com.calvario.lua.t9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.provider.Settings;

import com.calvario.lua.Device;
import com.calvario.lua.t9.util.HanziToPinyin;
import com.calvario.lua.t9.util.HanziToPinyinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChineseNamesTest {

    @Test
    public void hanNamesMatchByInitialsFullPinyinAndEveryReading() throws Exception {
        Device.addContact("张三", "13800001111");
        Device.addContact("单田芳", "13800002222");
        Device.startApp(false);
        // On the standard keypad z is 9 and s is 7, so "97" is the initials of zhang san, and
        // "94264726" spells the whole pinyin.
        assertEquals(List.of("张三"), Device.names("97"));
        assertEquals(List.of("张三"), Device.names("94264726"));
        // 单 reads dan, chan or shan, so the initials d-t-f, c-t-f and s-t-f give 383, 283 and 783,
        // and 742684263264 spells shan tian fang in full.
        for (String reading : new String[]{"383", "283", "783", "742684263264"}) {
            assertEquals(reading, List.of("单田芳"), Device.names(reading));
        }
    }

    @Test
    public void aPinyinIndexCopyThatFailsIsMadeAgainOnTheNextStart() throws Exception {
        // Clears the static instance so that getInstance builds a new helper with the failing
        // context instead of returning an earlier one.
        Device.field("com.calvario.lua.t9.util.HanziToPinyinHelper", "instance").set(null, null);
        HanziToPinyinHelper.getInstance(new ContextWrapper(Device.app()) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("the asset cannot be read");
            }
        });
        // The later search passes only if the next start makes the index again.
        assertFalse("the partial copy is dropped", new File(Device.app().getFilesDir(), "pinyinindex.idf").exists());
        Device.addContact("张三", "13800001111");
        Device.startApp(false);
        assertEquals(List.of("张三"), Device.names("97"));
    }

    @Test
    public void indexingKeyOneMatchesByZhuyinKeys() throws Exception {
        Settings.System.putInt(Device.app().getContentResolver(), "t9_indexing_key", 1);
        Device.addContact("张三", "13800001111");
        Device.startApp(false);
        assertEquals(List.of("张三"), Device.names("56"));
        assertEquals(List.of("张三"), Device.names("5969"));
        // With this setting the pinyin initials that matched before find nothing.
        assertEquals(List.of(), Device.names("97"));
    }

    @Test
    public void zhuyinSpellsEachSyllableShape() {
        String[][] cases = {{"zhang", "ㄓㄤ"}, {"shi", "ㄕ"}, {"yu", "ㄩ"}, {"jue", "ㄐㄩㄝ"}, {"xiong", "ㄒㄩㄥ"},
                {"liu", "ㄌㄧㄡ"}, {"gui", "ㄍㄨㄟ"}, {"lun", "ㄌㄨㄣ"}, {"wang", "ㄨㄤ"}, {"ying", "ㄧㄥ"}, {"er", "ㄦ"},
                {"lve", "ㄌㄩㄝ"}, {"zhong", "ㄓㄨㄥ"}, {"qun", "ㄑㄩㄣ"}, {"you", "ㄧㄡ"}, {"wei", "ㄨㄟ"}, {"ye", "ㄧㄝ"}, {"m", "ㄇ"}};
        // One builder is passed to every call, so each expected spelling also checks that nothing
        // from the previous syllable is left in it.
        StringBuilder shared = new StringBuilder();
        for (String[] c : cases) {
            assertEquals(c[0], c[1], HanziToPinyin.toZhuyin(c[0], shared).toString());
        }
    }
}
