package camera;

import java.lang.reflect.Method;

/** Reflective switch the camera code turns off before releasing the camera (a flashlight service in ZXing style); unset when the device has none. */
public final class ReflectHelper {
    public static Object receiver;
    public static Method method;

    public static Object invoke(Object receiver, Method method, Object... args) throws Exception {
        return method.invoke(receiver, args);
    }
}
