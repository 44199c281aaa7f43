// Stand-in for Lime's org.haxe.lime.HaxeObject, the Haxe object that Java calls back. Each call is
// kept, in order, as its function name followed by its arguments.
package org.haxe.lime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HaxeObject
{
    public final List<List<Object>> calls = new ArrayList<List<Object>>();

    private Object keep(String function, Object... args)
    {
        List<Object> call = new ArrayList<Object>();
        call.add(function);
        call.addAll(Arrays.asList(args));
        calls.add(call);
        // Always null here, where Lime's call methods return what the Haxe function gave back.
        return null;
    }

    public Object call2(String function, Object arg0, Object arg1) { return keep(function, arg0, arg1); }
    public Object call3(String function, Object arg0, Object arg1, Object arg2) { return keep(function, arg0, arg1, arg2); }
    public Object call4(String function, Object arg0, Object arg1, Object arg2, Object arg3) { return keep(function, arg0, arg1, arg2, arg3); }
}
