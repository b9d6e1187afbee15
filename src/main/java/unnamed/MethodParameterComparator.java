/*
 * Compares two reflected methods by their parameter types. Positions whose types are equal are
 * skipped, and the first position that differs decides the result. The result is 1 when
 * reflectUtils.a of obj's type is assignable from reflectUtils.a of prim's type, and -1 otherwise.
 * Parameter lists that match all the way through give 0.
 */
package unnamed;

import com.blankj.utilcode.util.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Comparator;

public class MethodParameterComparator implements Comparator
{
    public final ReflectUtils reflectUtils;

    public MethodParameterComparator(ReflectUtils reflectUtils)
    {
        this.reflectUtils = reflectUtils;
    }

    @Override
    public int compare(Object obj, Object prim)
    {
        Method objMethod = (Method) obj;
        Method primMethod = (Method) prim;
        Class<?>[] objTypes = objMethod.getParameterTypes();
        Class<?>[] primTypes = primMethod.getParameterTypes();
        // Only obj's parameter count drives the loop, so prim must have at least that many
        // parameters.
        int length = objTypes.length;
        int result = 0;
        for (int i = 0; i < length; ++i)
        {
            if (objTypes[i].equals(primTypes[i]))
            {
                continue;
            }
            result = this.reflectUtils.a(objTypes[i]).isAssignableFrom(this.reflectUtils.a(primTypes[i])) ? 1 : -1;
            break;
        }
        return result;
    }
}
