/*
 * Thin helper over a Context's PackageManager: two lookups that pass name and flags straight
 * through, and a check whether the current binder caller is an instant app.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public class PackageQuery {
    public final Context context;

    public PackageQuery(Context context){
        this.context = context;
    }

    /**
     * Throws NameNotFoundException when no installed package has this name.
     */
    public PackageInfo getPackageInfo2(final String name, final int flags) throws PackageManager.NameNotFoundException{
        return context.getPackageManager().getPackageInfo(name,flags);
    }

    public ApplicationInfo getApplicationInfo2(final String name, final int flags) throws PackageManager.NameNotFoundException{
        return context.getPackageManager().getApplicationInfo(name,flags);
    }

    public boolean isInstantApp2() {
       // The uids match when the call comes from this process itself, so the answer is about this
       // app's own context.
       if(Binder.getCallingUid() == Process.myUid()){
           return InstantApps.isInstantApp(context);
       }
       else if(PlatformVersion.isAtLeastO()) {
           final String callingPackage =
                   context.getPackageManager().getNameForUid(Binder.getCallingUid());
           // getNameForUid can return null for an unknown uid. In that case, as before Android O,
           // the result is false.
           if(callingPackage != null){
               return context.getPackageManager().isInstantApp(callingPackage);
           }
       }
        return false;
    }

}
