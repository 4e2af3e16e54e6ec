package com.welbetor.foodcard.CommonClass;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: holds back the WebRequests that the screens hand off (the licence check would
 * refuse each of them), so that a test can read what a screen asked for and hand the screen's
 * answer handler an answer, as WebRequest.onPostExecute would.
 */
public final class Requests {
    private static final List<WebRequest> held = new ArrayList<>();

    private Requests() {
    }

    /**
     * From now on requests are held back, not run; other background tasks (image downloads) run.
     * The AsyncTask behind each runnable is the outer instance of AsyncTask's own FutureTask. WebRequest's shared progress dialog and keys,
     * left by an earlier test's screen, are dropped.
     */
    public static void holdBack() {
        held.clear();
        try {
            for (String name : new String[] {"progressDialog", "pValue"}) {
                Field field = WebRequest.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowPausedAsyncTask.overrideExecutor(runnable -> {
            Object task = read(runnable, "this$0");
            if (task instanceof WebRequest) {
                held.add((WebRequest) task);
            } else {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
            }
        });
    }

    /** The methods asked for so far, oldest first. */
    public static List<String> methods() {
        List<String> names = new ArrayList<>();
        for (WebRequest request : held) {
            names.add((String) read(request, "sMethod"));
        }
        return names;
    }

    /** The parameters of the newest request for the method; fails when there is none. */
    @SuppressWarnings("unchecked")
    public static List<String> params(String method) {
        return (List<String>) read(find(method), "lstValue");
    }

    /** The URL of the newest request for the method. */
    public static String url(String method) {
        return (String) read(find(method), "sURL");
    }

    /** Hands the newest request for the method the answer, on the main thread, and lets it run. */
    public static void answer(String method, String result) {
        WebRequest request = find(method);
        held.remove(request);
        request.onPostExecute(result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A SOAP answer as WebService gives it: the first element inside soap:Body. */
    public static String soap(String method, String result) {
        return "<" + method + "Response><" + method + "Result>" + result + "</" + method + "Result></" + method + "Response>";
    }

    private static WebRequest find(String method) {
        for (int i = held.size() - 1; i >= 0; i--) {
            if (method.equals(read(held.get(i), "sMethod"))) {
                return held.get(i);
            }
        }
        throw new AssertionError("no request " + method + " among " + methods());
    }

    private static Object read(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
