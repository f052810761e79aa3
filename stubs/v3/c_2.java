// Stand-in for the VPN SDK's class spec (ClassSpec; also called reflect.ClassReference in the
// tree): names a class the SDK creates by reflection. of(Class) makes one.
package v3;

public class c_2<T> {
    private final String className;

    public c_2(String className) {
        this.className = className;
    }

    public static <T> c_2<T> of(Class<T> type) {
        return new c_2<>(type.getName());
    }

    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return "ClassSpec{" + className + "}";
    }
}
