/*
 * Holds static integer resource IDs; the fields are not final, so code can reassign them.
 */
package androidx.fragment;

/**
 * Resource identifiers.
 */
public final class R$id {
  public static int fragment_container_view_tag=0x7f08006e;
  public static int special_effects_controller_view_tag=0x7f0800b8;
  public static int visible_removing_fragment_view_tag=0x7f0800f3;
}
