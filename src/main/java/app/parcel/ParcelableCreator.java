/*
 * Turns parcels back into objects for about thirty Parcelable types through one Parcelable.Creator
 * class whose integer type picks the target. newArray and createFromParcel switch on the same
 * index, so each index names one type in both places, and any index above 28 or below 0 falls to
 * the same default type in both. Most of the holders are read field by field: an end position
 * comes from g_2.p0, then headers are read in a loop until the data position reaches it, and each
 * recognized id fills a local that is later passed to the holder's constructor. Media and state
 * types are instead read by their own constructors or by a fixed sequence of primitive reads.
 */
package app.parcel;

import auth.SingleStringHolder;
import auth.TimedStringHolder;
import auth.StringPairHolder;
import auth.FlaggedStringPairHolder;
import auth.MultiStringHolder;
import auth.StringHolder;
import auth.NamedStringPairHolder;
import auth.FlaggedStringsHolder;
import auth.EmptyHolder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import cn.dataeye.android.utils.g_2;

import com.google.android.gms.common.internal.y_2;
import com.google.android.gms.common.internal.z_2;
import com.google.android.gms.internal.firebase_auth_api.zzagq;
import com.google.android.gms.internal.firebase_auth_api.zzags;

import java.util.ArrayList;

/**
 * Shared {@link Parcelable.Creator} for several parcelable types; {@link #type} selects which one is built.
 */
public final class ParcelableCreator implements Parcelable.Creator {
  /**
   * Fixed at construction, so one instance serves exactly one parcelable type; the instance used
   * as a type's CREATOR must carry that type's index.
   */
  public final int type;

  /**
   * Any int is accepted with no range check; an index not listed in the switches is not rejected
   * but lands in their default branches.
   */
  public ParcelableCreator( int creatorIndex) {
    type = creatorIndex;
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an empty typed array whose element class matches what createFromParcel builds for
    // the same index, e.g. type 7 gives FlaggedStringsHolder[size] here and a FlaggedStringsHolder
    // there. A size of 0 gives a zero-length array, and a negative size makes array creation throw
    // NegativeArraySizeException.
    switch (type) {
      case 0: return new IntentHolder[size];
      case 1: return new StringListHolder[size];
      case 2: return new ParcelableVolumeHolder[size];
      case 3: return new IntentAndBundleHolder[size];
      case 4: return new state.ResultHolder[size];
      case 5: return new StringHolder[size];
      case 6: return new NamedStringPairHolder[size];
      case 7: return new FlaggedStringsHolder[size];
      case 8: return new auth.TimedTripleHolder[size];
      case 9: return new SingleStringHolder[size];
      case 10: return new TimedStringHolder[size];
      case 11: return new StringPairHolder[size];
      case 12: return new FlaggedStringPairHolder[size];
      case 13: return new auth.DetailedItemHolder[size];
      case 14: return new EmptyHolder[size];
      case 15: return new MultiStringHolder[size];
      case 16: return new auth.FlaggedQuadHolder[size];
      case 17: return new auth.SingleValueHolder[size];
      case 18: return new MediaBrowserCompat$MediaItem[size];
      case 19: return new MediaDescriptionCompat[size];
      case 20: return new MediaMetadataCompat[size];
      case 21: return new RatingCompat[size];
      case 22: return new MediaSessionCompat$QueueItem[size];
      case 23: return new MediaSessionCompat$ResultReceiverWrapper[size];
      case 24: return new MediaSessionCompat$Token[size];
      case 25: return new ParcelableVolumeInfo[size];
      case 26: return new PlaybackStateCompat[size];
      case 27: return new androidx.appcompat.widget.C_2[size];
      case 28: return new androidx.fragment.app.b_2[size];
      default: return new androidx.fragment.app.c_2[size];
    }
  }

  @Override
   public final Object createFromParcel(Parcel p) {
    // Holds the end position from g_2.p0 in the field-by-field cases; the other cases never set
    // it.
    int end;

    // In the field-by-field cases, the low 16 bits of each field header hold the field id.
    switch (type) {
      // Field ids: 1 and 2 are ints, and 3 is an Intent built through Intent.CREATOR. The
      // constructor takes them in that same order.
      case 0: {
        end = g_2.p0(p);
        Intent intent = null;
        int firstInt = 0;
        int secondInt = 0;
        // The loop stops once the read position reaches end. Any header below end is read, so
        // fields are accepted in whatever order they appear.
        while (p.dataPosition() < end) {
          int header = p.readInt();
          // The char cast keeps only the low 16 bits, e.g. header 0x00080003 yields id 3 and so
          // selects the Intent field.
          switch ((char) header) {
            case 1:
              firstInt = g_2.Z(header, p);
              break;
            case 2:
              secondInt = g_2.Z(header, p);
              break;
            case 3:
              intent = g_2.D(p, header, Intent.CREATOR);
              break;
            // Any unrecognized id goes to g_2.i0 instead of failing, and the loop carries on with
            // the next header.
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        // Fields that never appeared keep their starting values, so an empty payload gives
        // IntentHolder(0, 0, null). If an id appears twice, the later value overwrites the earlier
        // one.
        return new IntentHolder(firstInt, secondInt, intent);
      }
      case 1: {
        end = g_2.p0(p);
        ArrayList strings = null;
        String text = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              strings = g_2.F(header, p);
              break;
            case 2:
              text = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        // The order is swapped here: id 2 (the String) is the first constructor argument, and id 1
        // (the ArrayList from g_2.F) is the second.
        return new StringListHolder(text, strings);
      }
      case 2: {
        end = g_2.p0(p);
        // Same loop shape as case 0: id 1 is an int, and id 2 is a y_2 built through y_2.CREATOR.
        y_2 request = null;
        int number = 0;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              number = g_2.Z(header, p);
              break;
            case 2:
              request = g_2.D(p, header, y_2.CREATOR);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new ParcelableVolumeHolder(number, request);
      }
      case 3: {
        end = g_2.p0(p);
        // Id 2 goes through connection.ConnectionInfo.CREATOR and id 3 through z_2.CREATOR; either
        // stays null when absent.
        connection.ConnectionInfo connectionInfo = null;
        z_2 response = null;
        int number = 0;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              number = g_2.Z(header, p);
              break;
            case 2:
              connectionInfo = g_2.D(p, header, connection.ConnectionInfo.CREATOR);
              break;
            case 3:
              response = g_2.D(p, header, z_2.CREATOR);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new IntentAndBundleHolder(number, connectionInfo, response);
      }
      case 4: {
        // Order matters here. The ResultHolder constructor reads its part of the parcel first, and
        // only then is one more int read and stored in code. Reading the int first would shift
        // every value read after it.
        state.ResultHolder resultHolder = new state.ResultHolder(p);
        resultHolder.code = p.readInt();
        return resultHolder;
      }
      case 5: {
        // Cases 5, 9 and 17 share one layout: a single String at id 1, with any other id passed to
        // g_2.i0.
        end = g_2.p0(p);
        String str = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              str = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new StringHolder(str);
      }
      case 6: {
        end = g_2.p0(p);
        String first = null;
        String second = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new NamedStringPairHolder(first, second);
      }
      case 7: {
        end = g_2.p0(p);
        // No id 3 is matched here. Ids 1, 2, 4 and 6 are Strings and id 5 is the boolean from
        // g_2.X, so a field with id 3 goes to the default branch.
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        boolean flag = false;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 4:
              third = g_2.E(header, p);
              break;
            case 5:
              flag = g_2.X(header, p);
              break;
            case 6:
              fourth = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        // The boolean comes first in the constructor even though its id, 5, comes after three of
        // the strings.
        return new FlaggedStringsHolder(flag, first, second, third, fourth);
      }
      case 8: {
        end = g_2.p0(p);
        // Id 3 is the long from g_2.a0 and id 4 the third String, yet the constructor takes the
        // long first: a payload with ids 1, 2, 3 and 4 yields TimedTripleHolder(time, first,
        // second, third).
        String first = null;
        String second = null;
        String third = null;
        long time = 0;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 3:
              time = g_2.a0(header, p);
              break;
            case 4:
              third = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new auth.TimedTripleHolder(time, first, second, third);
      }
      case 9: {
        end = g_2.p0(p);
        String text = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              text = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new SingleStringHolder(text);
      }
      case 10: {
        end = g_2.p0(p);
        String first = null;
        String second = null;
        long time = 0;
        // Id 4 is a zzagq created through zzagq.CREATOR. The long at id 3 is passed third, after
        // both Strings.
        zzagq details = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 3:
              time = g_2.a0(header, p);
              break;
            case 4:
              details = g_2.D(p, header, zzagq.CREATOR);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new TimedStringHolder(first, second, time, details);
      }
      case 11: {
        end = g_2.p0(p);
        String first = null;
        String second = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new StringPairHolder(first, second);
      }
      case 12: {
        // Ids start at 2 here: 2 and 3 are Strings, and 4 and 5 are booleans. A field with id 1 is
        // not kept.
        end = g_2.p0(p);
        String first = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        String second = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 2:
              first = g_2.E(header, p);
              break;
            case 3:
              second = g_2.E(header, p);
              break;
            case 4:
              firstFlag = g_2.X(header, p);
              break;
            case 5:
              secondFlag = g_2.X(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new FlaggedStringPairHolder(first, second, firstFlag, secondFlag);
      }
      case 13: {
        end = g_2.p0(p);
        // Ten ids, 1 to 10, are matched, and the constructor receives them in id order. So id 5
        // (the first boolean) is the fifth argument and id 9 (the int) the ninth.
        String first = null;
        String second = null, third = null, fourth = null, fifth = null, sixth = null, seventh = null;
        boolean firstFlag = false, secondFlag = false;
        int number = 0;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 3:
              third = g_2.E(header, p);
              break;
            case 4:
              fourth = g_2.E(header, p);
              break;
            case 5:
              firstFlag = g_2.X(header, p);
              break;
            case 6:
              fifth = g_2.E(header, p);
              break;
            case 7:
              secondFlag = g_2.X(header, p);
              break;
            case 8:
              sixth = g_2.E(header, p);
              break;
            case 9:
              number = g_2.Z(header, p);
              break;
            case 10:
              seventh = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        auth.DetailedItemHolder detailedItemHolder = new auth.DetailedItemHolder(first, second, third, fourth,
            firstFlag, fifth, secondFlag, sixth, number, seventh);
        return detailedItemHolder;
      }
      case 14: {
        end = g_2.p0(p);
        // Nothing is kept: every header, whatever its id, goes to g_2.i0 until end, and an
        // EmptyHolder is built regardless of content.
        while (p.dataPosition() < end) {
          int header = p.readInt();
          g_2.i0(header, p);
        }
        g_2.L(end, p);
        return new EmptyHolder();
      }
      case 15: {
        end = g_2.p0(p);
        String first = null;
        String second = null;
        String third = null;
        // Id 4 is a zzags from zzags.CREATOR, and ids 1 to 3 and 5 to 7 are Strings. All are
        // passed in id order, which puts the zzags fourth.
        zzags details = null;
        String fourth = null;
        String fifth = null;
        String sixth = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 3:
              third = g_2.E(header, p);
              break;
            case 4:
              details = g_2.D(p, header, zzags.CREATOR);
              break;
            case 5:
              fourth = g_2.E(header, p);
              break;
            case 6:
              fifth = g_2.E(header, p);
              break;
            case 7:
              sixth = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new MultiStringHolder(first, second, third, details, fourth, fifth, sixth);
      }
      case 16: {
        end = g_2.p0(p);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        boolean flag = false;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              first = g_2.E(header, p);
              break;
            case 2:
              second = g_2.E(header, p);
              break;
            case 3:
              third = g_2.E(header, p);
              break;
            case 4:
              fourth = g_2.E(header, p);
              break;
            case 5:
              flag = g_2.X(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        // Same five kinds of field as case 7, but with contiguous ids 1 to 5 and no id 6. The
        // boolean again goes first into the constructor.
        return new auth.FlaggedQuadHolder(flag, first, second, third, fourth);
      }
      case 17: {
        end = g_2.p0(p);
        String text = null;
        while (p.dataPosition() < end) {
          int header = p.readInt();
          switch ((char) header) {
            case 1:
              text = g_2.E(header, p);
              break;
            default:
              g_2.i0(header, p);
          }
        }
        g_2.L(end, p);
        return new auth.SingleValueHolder(text);
      }
      case 18: {
        // From here on the cases have no field ids: they hand the parcel to a constructor or read
        // fixed primitives, so values must be read in exactly the order they were written.
        return new MediaBrowserCompat$MediaItem(p);
      }
      case 19: {
        // Stays null when the platform creator returns null, and then null is returned.
        MediaDescriptionCompat compat = null;
        MediaDescription description = MediaDescription.CREATOR.createFromParcel(p);
        if (description != null) {
          String mediaId = description.getMediaId();
          CharSequence title = description.getTitle();
          CharSequence subtitle = description.getSubtitle();
          CharSequence descriptionText = description.getDescription();
          Bitmap iconBitmap = description.getIconBitmap();
          Uri iconUri = description.getIconUri();
          Bundle extras = description.getExtras();
          Uri extrasMediaUri = null;
          if (extras != null) {
            // The class loader is set before getParcelable so that the bundle's parcelled values
            // are resolved with it.
            extras.setClassLoader(android.support.v4.media.session.a_2.class.getClassLoader());
            extrasMediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
          }
          Uri mediaUri = extrasMediaUri;
          // A media URI kept in the extras wins over the platform one; the helper keys are stripped again.
          if (extrasMediaUri != null) {
            // If the only entries are the media URI and the null-bundle flag (size 2), extras
            // becomes null; otherwise just those two keys are removed, so extras {MEDIA_URI, flag,
            // "k"} leaves {"k"}. extras cannot be null at this point, because extrasMediaUri is
            // only set when extras is non-null.
            if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
              extras = null;
            } else {
              extras.remove("android.support.v4.media.description.MEDIA_URI");
              extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
            }
          }
          // Falls back to the platform description's own media URI only when the extras held none.
          if (mediaUri == null) {
            mediaUri = description.getMediaUri();
          }
          compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras,
              mediaUri);
          // Keeps, in field p, the platform MediaDescription that the compat object was built
          // from.
          compat.p = description;
        }
        return compat;
      }
      case 20: {
        return new MediaMetadataCompat(p);
      }
      case 21: {
        // Two reads in a fixed order: an int passed as the first constructor argument, then a
        // float passed as the second.
        int ratingStyle = p.readInt();
        float ratingValue = p.readFloat();
        return new RatingCompat(ratingStyle, ratingValue);
      }
      case 22: {
        return new MediaSessionCompat$QueueItem(p);
      }
      case 23: {
        // The wrapper is created empty; its field a then receives the ResultReceiver from the
        // platform creator.
        MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
        wrapper.a = ResultReceiver.CREATOR.createFromParcel(p);
        return wrapper;
      }
      case 24: {
        // Read with a null class-loader argument. The resulting Parcelable, possibly null, is
        // passed unchanged to the Token constructor.
        Parcelable inner = p.readParcelable(null);
        return new MediaSessionCompat$Token(inner);
      }
      case 25: {
        // Five ints go to the fields in the order a, c, d, e, b, which is not alphabetical. The
        // writer must use the same order, or values land in the wrong fields.
        ParcelableVolumeInfo volumeInfo = new ParcelableVolumeInfo();
        volumeInfo.a = p.readInt();
        volumeInfo.c = p.readInt();
        volumeInfo.d = p.readInt();
        volumeInfo.e = p.readInt();
        volumeInfo.b = p.readInt();
        return volumeInfo;
      }
      case 26: {
        return new PlaybackStateCompat(p);
      }
      case 27: {
        androidx.appcompat.widget.C_2 savedState = new androidx.appcompat.widget.C_2(p);
        // After the constructor consumes its part of the parcel, one byte is read: any nonzero
        // value sets a to true, and zero sets it to false.
        savedState.a = p.readByte() != 0;
        return savedState;
      }
      case 28: {
        return new androidx.fragment.app.b_2(p);
      }
      // Covers 29 and every other index not listed, including negatives, matching the default
      // branch of newArray.
      default: {
        return new androidx.fragment.app.c_2(p);
      }
    }
  }
}
