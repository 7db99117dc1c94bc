package com.solverex.csgaccount;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import com.solverex.epilepsydiary5.CallBackService;

import org.robolectric.Robolectric;

/**
 * STAND-IN for the phone's side of the CSG Account app under Robolectric: installs a package whose
 * provider carries the CSG Account authority, registers CsgAccountProvider for it, and makes
 * bindService of the app's CallBackService hand over that service's real LocalBinder.
 */
public class CsgAccountHost {
    public static final String PACKAGE = "com.solverex.csgaccount";

    public static CsgAccountProvider install(Application app) {
        ProviderInfo providerInfo = new ProviderInfo();
        providerInfo.authority = CsgAccountProvider.AUTHORITY;
        providerInfo.packageName = PACKAGE;
        providerInfo.name = CsgAccountProvider.class.getName();
        CsgAccountProvider provider = Robolectric.buildContentProvider(CsgAccountProvider.class).create(providerInfo).get();

        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PACKAGE;
        packageInfo.providers = new ProviderInfo[]{providerInfo};
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        CallBackService callBackService = Robolectric.buildService(CallBackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CallBackService.class), callBackService.onBind(null));
        return provider;
    }
}
