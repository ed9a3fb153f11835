// Stand-in for the IDE's menu weights and sections.
package oracle.ide.controller;

public class MenuConstants {
	public static final float WEIGHT_VIEW_COMPONENT_PALETTE = 20.0f;
	public static final String SECTION_VIEW_PALETTE = "VIEW_PALETTE";

	public static float increment(float weight) {
		return weight + 1.0f;
	}
}
