// A String and a String list decoded by ParcelableCreator(1) (the String is id 2, the list id 1).
package app.parcel;
import android.os.Parcelable;
import java.util.List;
public final class StringListHolder {
  public static final Parcelable.Creator<StringListHolder> CREATOR = new ParcelableCreator(1);
  public final String text;
  public final List<String> strings;
  public StringListHolder(String text, List<String> strings) { this.text = text; this.strings = strings; }
}
