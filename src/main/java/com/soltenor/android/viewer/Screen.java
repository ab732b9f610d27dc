package com.soltenor.android.viewer;

/**
 * Screen navigation contract. SoltenorMainActivity implements it by delegating to ScreenChanger.
 */
public interface Screen {

    boolean isSoltenorListScreenActive();
    boolean isExploreScreenActive();
    void clearSoltenorListFragmentContent();
    void displayScreen(String screenTag);
    void displayNextScreen();
}
