/*
 * Runs a T9 launcher screen. The digit buttons append to a ClearableEditText, and each non-empty
 * text change queries T9SearchSupport, orders the matches with apps first and turns them into app
 * or contact result models. Those models fill a list that SearchResultAdapter shares by reference,
 * so the list is changed in place and the adapter is then notified. Launching, whether by the
 * launch button or by clicking a row, runs the first result's or the clicked row's action,
 * finishes the activity and stores the typed text; onResume searches that stored text again. The
 * fragment listens on the global event bus from onCreateView until onDestroyView.
 */
package com.calvario.lua.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ListView;
import android.widget.PopupMenu;

import butterknife.ButterKnife;

import com.calvario.lua.GlobalConfig;
import com.calvario.lua.R;
import com.calvario.lua.event.SearchResultListItemClickEvent;
import com.calvario.lua.service.FloatingService;
import com.calvario.lua.t9.T9Item;
import com.calvario.lua.t9.T9MatchResult;
import com.calvario.lua.t9.T9MatchResultList;
import com.calvario.lua.t9.T9SearchSupport;
import com.calvario.lua.t9.T9Utils;
import com.calvario.lua.ui.adapter.SearchResultAdapter;
import com.calvario.lua.ui.model.AppSearchResultModel;
import com.calvario.lua.ui.model.ContactSearchResultModel;
import com.calvario.lua.ui.model.ISearchResultModel;
import com.calvario.lua.ui.model.SearchResultModelImpl;
import com.calvario.lua.ui.widget.ClearableEditText;
import com.calvario.lua.utils.LaunchUtils;
import com.calvario.lua.utils.PreferenceUtils;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.List;

public class DialPadFragment extends Fragment implements TextWatcher, View.OnClickListener, PopupMenu.OnMenuItemClickListener, ClearableEditText.IClearListener {

    /**
     * These view fields are filled from the layout by DialPadFragment$$ViewInjector and stay
     * package-private so it can assign them.
     */
    View btnOne;

    View btnTwo;

    View btnThree;

    View btnFour;

    View btnFive;

    View btnSix;

    View btnSeven;

    View btnEight;

    View btnNine;

    View btnZero;

    View btnLaunch;

    ListView resultListView;

    ClearableEditText editText;

    View btnSettingMenu;

    View btnKeyboard;

    View layoutDialPad;

    /**
     * Created on first use and then kept, so later opens reuse one menu anchored to the first
     * target view.
     */
    PopupMenu settingsMenu;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Shared with searchResultAdapter, so it must be cleared and refilled, never replaced by a new
     * list.
     */
    private List results = new ArrayList();


    private void showSettingsMenu(View target) {
        if (settingsMenu == null) {
            settingsMenu = new PopupMenu(getActivity(), target);
            settingsMenu.getMenuInflater().inflate(R.menu.settings_menu, settingsMenu.getMenu());
            settingsMenu.setOnMenuItemClickListener(this);
        }
        settingsMenu.show();
    }

    private void appendDigit(String digit) {
        // Replacing the whole text fires afterTextChanged, which runs the search for the new
        // digits.
        editText.setText(editText.getText() + digit);
    }

    private void showResults(List matchResults) {
        results.clear();

        for (T9MatchResult result : (List<T9MatchResult>) matchResults) {
            T9Item item = result.getItem();
            SearchResultModelImpl model = null;
            // An item of any other type adds null here; launch skips a null first entry.
            if (item.itemType == T9Item.TYPE_APP) {
                model = new AppSearchResultModel(item.favoritesId, item.displayName);
            } else if (item.itemType == T9Item.TYPE_CONTACT) {
                model = new ContactSearchResultModel(item.favoritesId, item.displayName, item.phoneNumber);
            }
            results.add(model);
        }
        updateEmptyState();
        searchResultAdapter.notifyDataSetChanged();
    }


    // Apps first, then all other matches in their original order.
    private List sortResults(List results) {
        // Example: matches [contact A, app B, contact C, app D] become [app B, app D, contact A,
        // contact C].
        List sortedList = new ArrayList();
        // Starts as a copy of all matches; each app is removed from it, which leaves the non-app
        // matches in order.
        List otherResults = new ArrayList(results);

        for (T9MatchResult result : (List<T9MatchResult>) results) {
            if (result.getItem().itemType == T9Item.TYPE_APP) {
                sortedList.add(result);
                otherResults.remove(result);
            }
        }

        sortedList.addAll(otherResults);

        return sortedList;
    }

    private void search(String text) {
        // Empty text, such as the "" default used in onResume, leaves the current results
        // untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        long start = System.currentTimeMillis();
        T9MatchResultList matchResults = T9SearchSupport.getInstance().
                search(text);
        T9Utils.logTiming(start, " query " + text);
        showResults(sortResults(matchResults.getResults(true)));
    }

    private void startEntranceAnimation() {
        resultListView.setAlpha(0f);
        btnSettingMenu.setAlpha(0f);
        btnLaunch.setScaleX(0f);
        btnLaunch.setScaleY(0f);
        // The pad's height is only known once it has been laid out, so the slide is set up just
        // before the first draw.
        layoutDialPad.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once, so this setup runs for the first draw only.
                layoutDialPad.getViewTreeObserver().removeOnPreDrawListener(this);
                // Shifting the pad down by its own height places it just below its laid-out
                // position before it is seen.
                layoutDialPad.setTranslationY(layoutDialPad.getHeight());
                layoutDialPad.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutDialPad.animate().
                                translationY(0).setInterpolator(new DecelerateInterpolator()).
                                setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The launch button grows in with an overshoot only after
                                        // the pad has finished sliding up.
                                        btnLaunch.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator()).start();
                                    }
                                }).start();
                    }
                }, 200L);
                return true;
            }
        });

        // These fade-ins run on their own 200 ms delay, in parallel with the pad's slide.
        resultListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultListView.animate().alpha(1f).start();
                btnSettingMenu.animate().alpha(1.f).start();
            }
        }, 200L);
    }

    private void updateEmptyState() {
        // The settings button shows only while there are no results; animate() without start()
        // still begins on the next frame.
        if (results.isEmpty()) {
            btnSettingMenu.animate().alpha(1);
        } else {
            btnSettingMenu.animate().alpha(0);
        }
    }

    private void startFloatingService() {
        Intent intent = new Intent(getActivity(), FloatingService.class);
        getActivity().startService(intent);
    }

    /******** event ********/
    void launch() {
        // Runs the top-ranked result, which after sortResults is an app whenever any app matched.
        if (results.size() > 0 && results.get(0) != null) {
            ((ISearchResultModel) results.get(0)).getAction().run();
        }
        getActivity().finish();

        // Stored so that onResume can rerun this same search when the screen comes back.
        PreferenceUtils.putString("pref_key_last_launched", editText.getText().toString());
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text does nothing here; emptying through the clear control is handled by onClear
        // instead.
        if (s.length() != 0) {
            search(s.toString());
        }
    }

    @Override
    public void onClear() {
        // Clears the shared list in place so the adapter shows the empty state.
        results.clear();
        updateEmptyState();
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The launch button is not handled here; the view injector sets its listener, which calls
        // launch.
        switch (v.getId()) {
            case R.id.btnOne:
                appendDigit("1");
                break;
            case R.id.btnTwo:
                appendDigit("2");
                break;
            case R.id.btnThree:
                appendDigit("3");
                break;
            case R.id.btnFour:
                appendDigit("4");
                break;
            case R.id.btnFive:
                appendDigit("5");
                break;
            case R.id.btnSix:
                appendDigit("6");
                break;
            case R.id.btnSeven:
                appendDigit("7");
                break;
            case R.id.btnEight:
                appendDigit("8");
                break;
            case R.id.btnNine:
                appendDigit("9");
                break;
            case R.id.btnZero:
                appendDigit("0");
                break;
            case R.id.btnSettingMenu:
                showSettingsMenu(v);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_dial_pad, null);
        // Must run before any view field below is touched, since it is what fills them.
        ButterKnife.inject(this, layout);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        GlobalConfig.getEventBus().register(this);

        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);
        btnSettingMenu.setOnClickListener(this);

        // Consume all touches on the keyboard area.
        btnKeyboard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Passes the results list itself, so later in-place edits appear after
        // notifyDataSetChanged.
        searchResultAdapter = new SearchResultAdapter(getActivity(), results);
        resultListView.setAdapter(searchResultAdapter);

        editText.addTextChangedListener(this);
        editText.setClearListener(this);

        startEntranceAnimation();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GlobalConfig.getEventBus().unregister(this);
    }

    /**
     * Handles the SearchResultListItemClickEvent that SearchResultControllerImpl posts after
     * running a row's action; like launch, it closes the screen and stores the typed text.
     */
    public void onEventMainThread(SearchResultListItemClickEvent event) {
        getActivity().finish();

        PreferenceUtils.putString("pref_key_last_launched", editText.getText().toString());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Each mode button stores its mode number, 0 or 1, and starts FloatingService again.
            case R.id.btnRotate:
                PreferenceUtils.putInt("pref_key_launch_mode", 0);
                startFloatingService();
                break;
            case R.id.btnSwing:
                PreferenceUtils.putInt("pref_key_launch_mode", 1);
                startFloatingService();
                break;
            case R.id.btnChangeTheme:
                // Flips the stored theme flag, which DialPadActivity.getThemeResource reads, then
                // finishes this activity and calls LaunchUtils.launchDialPad.
                PreferenceUtils.putBoolean("pref_key_use_light_theme",
                        !PreferenceUtils.getBoolean("pref_key_use_light_theme", false)
                );
                getActivity().finish();
                LaunchUtils.launchDialPad();
                break;
            case R.id.btnFeedback:
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();
                break;
            default:
                // Returning false leaves unknown items unhandled by this listener.
                return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the last launched query; with nothing stored, the "" default makes search return
        // at once and leaves the edit text as it is.
        search(PreferenceUtils.getString("pref_key_last_launched", ""));
    }
}
