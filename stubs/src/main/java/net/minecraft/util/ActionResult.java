// Stand-in for Minecraft: ActionResult, an outcome with a result value.
package net.minecraft.util;

public class ActionResult<T> {
    private final ActionResultType type; private final T result;
    public ActionResult(ActionResultType type, T result) { this.type = type; this.result = result; }
    public static <T> ActionResult<T> newResult(ActionResultType type, T result) { return new ActionResult<>(type, result); }
    public ActionResultType getType() { return type; }
    public T getResult() { return result; }
}
