/*
 * Binds DialPadFragment's view fields from a layout. inject looks up each required view by id
 * through the ButterKnife finder and stores it in the matching package-private field. reset sets
 * the same sixteen fields back to null. ButterKnife.inject in the fragment's onCreateView fills
 * these fields before any of them is used.
 */
package com.calvario.lua.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calvario.lua.R;
import com.calvario.lua.ui.widget.ClearableEditText;

public class DialPadFragment$$ViewInjector {
    /**
     * source is the object the views are looked up in; the fragment passes its inflated layout.
     * Each description string is used only in the error findRequiredView raises when that id is
     * absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final DialPadFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnOne, "field 'mBtnOne'");
        target.btnOne = view;
        view = finder.findRequiredView(source, R.id.btnTwo, "field 'mBtnTwo'");
        target.btnTwo = view;
        view = finder.findRequiredView(source, R.id.btnThree, "field 'mBtnThree'");
        target.btnThree = view;
        view = finder.findRequiredView(source, R.id.btnFour, "field 'mBtnFour'");
        target.btnFour = view;
        view = finder.findRequiredView(source, R.id.btnFive, "field 'mBtnFive'");
        target.btnFive = view;
        view = finder.findRequiredView(source, R.id.btnSix, "field 'mBtnSix'");
        target.btnSix = view;
        view = finder.findRequiredView(source, R.id.btnSeven, "field 'mBtnSeven'");
        target.btnSeven = view;
        view = finder.findRequiredView(source, R.id.btnEight, "field 'mBtnEight'");
        target.btnEight = view;
        view = finder.findRequiredView(source, R.id.btnNine, "field 'mBtnNine'");
        target.btnNine = view;
        view = finder.findRequiredView(source, R.id.btnZero, "field 'mBtnZero'");
        target.btnZero = view;
        // The launch button is the only view here that also gets a click listener; its clicks go
        // straight to target.launch, not through the fragment's onClick.
        view = finder.findRequiredView(source, R.id.btnLaunch, "field 'mBtnLaunch' and method 'launch'");
        target.btnLaunch = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.launch();
                    }
                });
        view = finder.findRequiredView(source, R.id.resultListView, "field 'mResultListView'");
        // A view of any other class under this id makes this cast throw ClassCastException.
        target.resultListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.cleatEditText, "field 'mCleatEditText'");
        target.editText = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.btnSettingMenu, "field 'mBtnSettingMenu'");
        target.btnSettingMenu = view;
        view = finder.findRequiredView(source, R.id.btnKeyboard, "field 'mBtnKeyboard'");
        target.btnKeyboard = view;
        view = finder.findRequiredView(source, R.id.layoutDialPad, "field 'mLayoutDialPad'");
        target.layoutDialPad = view;
    }

    /**
     * Clears every field that inject sets, so the fragment stops referencing the views of a
     * discarded layout.
     */
    public static void reset(DialPadFragment target) {
        target.btnOne = null;
        target.btnTwo = null;
        target.btnThree = null;
        target.btnFour = null;
        target.btnFive = null;
        target.btnSix = null;
        target.btnSeven = null;
        target.btnEight = null;
        target.btnNine = null;
        target.btnZero = null;
        target.btnLaunch = null;
        target.resultListView = null;
        target.editText = null;
        target.btnSettingMenu = null;
        target.btnKeyboard = null;
        target.layoutDialPad = null;
    }
}
