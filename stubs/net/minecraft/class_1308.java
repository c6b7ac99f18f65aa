// Stand-in for Minecraft's Mob (intermediary).
package net.minecraft;

public class class_1308 extends class_1309 {
	protected final class_1355 field_6201 = new class_1355();
	private class_1309 field_6199;

	public void setTarget(class_1309 target) { field_6199 = target; }
	public void method_5980(class_1309 target) { setTarget(target); }
	public class_1309 method_5968() { return field_6199; }
	public class_1309 getTarget() { return field_6199; }
}
