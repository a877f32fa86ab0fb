/*
 * Keeps the signed-in user's profile and outlet list in static fields that every caller shares.
 * load only builds a one-outlet list from the profile when no list has been set.
 */
package app.renravex;

import com.al.serviceappqa.models.NewDealerOutletModel;
import com.al.serviceappqa.models.UserProfile;

import java.util.ArrayList;

/** The signed-in user's profile and dealer outlets, set by the SAP sign-in. */
public class UserProfileLoader {
    public static UserProfile userProfile;
    public static ArrayList<NewDealerOutletModel> dealerOutlets;

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    /** Makes sure the outlet list exists, built from the profile when the sign-in did not fill it. */
    public static void load() {
        // Runs only while the list is null, so later calls keep the list even if userProfile
        // changes. With no profile, the list stays empty but is no longer null.
        if (dealerOutlets == null) {
            dealerOutlets = new ArrayList<>();
            if (userProfile != null) {
                NewDealerOutletModel outletModel = new NewDealerOutletModel();
                outletModel.setCode(userProfile.getDealerOutlerCode());
                outletModel.setDesc(userProfile.getDealerOutletDesc());
                dealerOutlets.add(outletModel);
            }
        }
    }
}
