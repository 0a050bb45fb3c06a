/*
 * Each instance chooses its behaviour by its kind byte, and four shared instances for kinds 0 to 3
 * are created statically. onResult logs result codes by name under the "ProfileInstaller" tag, at
 * error level together with the exception for codes 6 to 8, and onCancel logs one diagnostic line.
 * Kind 14 silences both methods. create returns a FlaggedModel only for kind 11, and toString
 * differs only for kind 1. Both menu callbacks do nothing, and matches always returns false.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.Serializable;

public class ProfileCallback implements MenuCallback, DiagnosticsCallback {
    public final byte kind;
    public static ProfileCallback instance;

    public static final ProfileCallback KIND_ZERO = new ProfileCallback((byte)0);

    public static final ProfileCallback KIND_ONE = new ProfileCallback((byte)1);

    public static final ProfileCallback KIND_TWO = new ProfileCallback((byte)2);

    public static final ProfileCallback KIND_THREE = new ProfileCallback((byte)3);

    public ProfileCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean allMenusClosing) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private final void reserveResult(int code, Serializable data) {
    }

    /**
     * modelClass is ignored; kind 11 yields FlaggedModel(true) and every other kind yields
     * EmptyModel.
     */
    public final ScopedModel create(Class modelClass) {
        switch (this.kind) {
            case 11:
                return new FlaggedModel(true);
            default:
                return new EmptyModel();
        }
    }

    private final void reserve() {
    }

    @Override
    public final void onCancel() {
        // Only kind 14 skips the diagnostic log.
        switch (this.kind) {
            case 14:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    @Override
    public final void onResult(int code, Serializable data) {
        switch (this.kind) {
            case 14:
                break;
            default: {
                String message;
                // Codes with no name here, such as 9 or 0, are logged with an empty message.
                switch (code) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        message = "";
                        break;
                }

                // Codes 6, 7 and 8 are failures and carry the causing exception
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message);
                    break;
                }

                Log.e("ProfileInstaller", message, (Throwable) data);
                break;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // Kind 1 prints as "kotlin.Unit"; other kinds use Object's default toString.
                return "kotlin.Unit";
            default:
                return super.toString();
        }
    }

    public boolean matches(CharSequence text) {
        switch (this.kind) {
            default:
                return false;
        }
    }

    /**
     * Uses the GET_SIGNATURES flag, and throws NameNotFoundException when the package is not
     * installed.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel menu) {
        switch (this.kind){
            default:
                return false;
        }
    }
}
