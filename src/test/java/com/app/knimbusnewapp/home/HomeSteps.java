package com.app.knimbusnewapp.home;

import com.app.knimbusnewapp.AppTest;
import com.app.knimbusnewapp.activities.BlankActivity;

/** What the home tests start from: the plain member's home page. */
abstract class HomeSteps extends AppTest {

    static final String ASHA = "asha.rao@riverside.test", ASHA_PASSWORD = "Reader#2024";

    /** Signs in and waits until the home page shows and the drawer holds the library's "More" pages. */
    static BlankActivity home() {
        BlankActivity home = signIn(ASHA, ASHA_PASSWORD);
        waitFor(() -> home.listDataHeader != null && home.listDataHeader.contains("More"));
        return home;
    }
}
