// Tests of the parcel creator: SafeParcel decode, media and saved-state decode, typed arrays, sign-in callbacks binder.
package app.parcel

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.ResultReceiver
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.`MediaSessionCompat$ResultReceiverWrapper`
import android.support.v4.media.session.`MediaSessionCompat$Token`
import android.support.v4.media.session.ParcelableVolumeInfo
import androidx.appcompat.widget.C_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import cn.dataeye.android.utils.g_2
import com.google.android.gms.common.api.internal.J_2
import com.google.android.gms.common.api.internal.P_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
  /** Writes a SafeParcel block: header (low 16 bits, 0xFFFF high half), its size, then the body. */
  private fun Parcel.sized(low: Int, body: Parcel.() -> Unit = {}) {
    // The header keeps the field id in its low 16 bits and 0xFFFF in the high half. A placeholder
    // size is written, body runs, and the code then seeks back and patches in the body length.
    // Example: sized(1) { writeInt(5) } writes header, 4, 5.
    writeInt(low or -0x10000); val at = dataPosition(); writeInt(0); body()
    val end = dataPosition(); setDataPosition(at); writeInt(end - at - 4); setDataPosition(end)
  }
  /**
   * An object block is an ordinary sized block whose header id is MAGIC.
   */
  private fun Parcel.obj(body: Parcel.() -> Unit = {}) = sized(g_2.MAGIC, body)
  /**
   * The position is rewound to 0 after writing so the creator reads from the start.
   */
  private fun parcel(write: Parcel.() -> Unit) = Parcel.obtain().apply { write(); setDataPosition(0) }
  private fun create(i: Int, write: Parcel.() -> Unit = {}) = ParcelableCreator(i).createFromParcel(parcel(write))

  @Test fun safeParcelDecode() {
    val p = parcel {
      obj {
        // Id 9 carries a string the holder has no property for; decoding still succeeds, because
        // the block's size lets the reader step over it.
        sized(1) { writeInt(5) }; sized(9) { writeString("unknown") }
        sized(2) { obj { sized(1) { writeInt(1) } } }; sized(3) { obj() }
        // The high half here is 4 rather than 0xFFFF, so that value is the byte count itself and
        // no separate size word follows.
        writeInt(1 or (4 shl 16)); writeInt(7) // short header; the later id 1 wins
      }
      // A trailing value outside the object lets the test check where the decoder stopped.
      writeInt(99)
    }
    val h = ParcelableCreator(3).createFromParcel(p) as IntentAndBundleHolder
    assertEquals(7, h.number); assertNotNull(h.connectionInfo); assertNotNull(h.response)
    // Reading 99 next shows that the creator left the position exactly at the object's end.
    assertEquals(99, p.readInt())
    // Fields can arrive in any order: the list (id 1) comes before the string (id 2), yet each
    // lands in its own property.
    val l = create(1) { obj { sized(1) { writeStringList(listOf("a", "b")) }; sized(2) { writeString("t") } } } as StringListHolder
    assertEquals("t", l.text); assertEquals(listOf("a", "b"), l.strings)
    val empty = create(3) { obj() } as IntentAndBundleHolder
    // An object with no fields leaves every property at its default, zero or null.
    assertEquals(0, empty.number); assertNull(empty.connectionInfo); assertNull(empty.response)
    // A field running past the object's end, and a wrong object magic.
    assertThrows(RuntimeException::class.java) { create(1) { writeInt(g_2.MAGIC or (4 shl 16)); writeInt(2 or (12 shl 16)); writeString("ab") } }
    assertThrows(RuntimeException::class.java) { create(5) { writeInt(0x1234) } }
  }

  @Test fun mediaDecode() {
    // Creator 21 reads the style int first and then the float, in the order they were written.
    val r = create(21) { writeInt(3); writeFloat(2.5f) } as RatingCompat
    assertEquals(3, r.ratingStyle); assertEquals(2.5f, r.ratingValue)
    val rr = ResultReceiver(null)
    // binder pulls out the raw binder that a ResultReceiver writes, so two receivers can be
    // compared by identity.
    val binder = { x: ResultReceiver -> parcel { x.writeToParcel(this, 0) }.readStrongBinder() }
    // If both parcels yield the same binder, creator 23 kept the original receiver's remote binder
    // instead of making a new one.
    assertSame(binder(rr), binder((create(23) { rr.writeToParcel(this, 0) } as `MediaSessionCompat$ResultReceiverWrapper`).a))
    val u1 = Uri.parse("x:1"); val u2 = Uri.parse("x:2")
    assertEquals(u1, (create(24) { writeParcelable(u1, 0) } as `MediaSessionCompat$Token`).inner)
    // Ints 1 to 5 are written in order; the order of the assertion shows which property each one
    // ends up in.
    val v = create(25) { (1..5).forEach(::writeInt) } as ParcelableVolumeInfo
    assertEquals(listOf(1, 2, 3, 4, 5), listOf(v.a, v.c, v.d, v.e, v.b))
    val mu = "android.support.v4.media.description.MEDIA_URI"; val nf = "android.support.v4.media.description.NULL_BUNDLE_FLAG"
    // Three cases: MEDIA_URI, the null-bundle flag and one extra key; the two special keys alone;
    // and only the extra key. In the first two, the URI from the extras (u1) wins and both keys
    // are stripped, and extras become null once nothing is left; in the third, the builder's u2 is
    // used and the extras are kept.
    for ((keys, uri, left) in listOf(Triple(listOf(mu, nf, "k"), u1, setOf("k")), Triple(listOf(mu, nf), u1, null), Triple(listOf("k"), u2, setOf("k")))) {
      val extras = Bundle().apply { keys.forEach { if (it == mu) putParcelable(it, u1) else putBoolean(it, true) } }
      val d = MediaDescription.Builder().setMediaId("id").setExtras(extras).setMediaUri(u2).build()
      val c = create(19) { d.writeToParcel(this, 0) } as MediaDescriptionCompat
      assertEquals(uri, c.mediaUri); assertEquals(left, c.extras?.keySet()); assertEquals("id", c.mediaId); assertTrue(c.p is MediaDescription)
    }
  }

  @Test fun savedStateDecode() {
    assertEquals(42, (create(4) { writeInt(42) } as state.ResultHolder).code)
    // A zero byte decodes as false and any other byte, here 2, as true.
    for (b in listOf(0, 2)) assertEquals(b != 0, (create(27) { writeByte(b.toByte()) } as C_2).a)
    assertTrue(create(28) is b_2)
    // The ids 29 and -1 both decode to the same class.
    for (i in listOf(29, -1)) assertTrue(create(i) is c_2)
  }

  @Test fun typedArrays() {
    // For every id, newArray must be typed with the exact class that createFromParcel returns for
    // that id.
    for (i in -1..29) {
      val a = ParcelableCreator(i).newArray(2)
      assertEquals(2, a.size)
      // Ids 0 to 17, except 4, read an object block and need one written; the other ids decode
      // from an empty parcel.
      assertEquals(create(i) { if (i in 0..17 && i != 4) obj() }.javaClass, a.javaClass.componentType)
    }
    // A negative length reaches array creation and fails the way any JVM array allocation does.
    assertThrows(NegativeArraySizeException::class.java) { ParcelableCreator(0).newArray(-1) }
  }

  @Test fun signInCallbacksBinder() {
    val posted = mutableListOf<Runnable>()
    // The handler records each message's callback instead of scheduling it, so the test can
    // inspect what was posted.
    val j = J_2(object : Handler(Looper.getMainLooper()) {
      override fun sendMessageAtTime(msg: Message, uptimeMillis: Long) = posted.add(msg.callback)
    })
    // Each pair is a transaction code and how many parcelable arguments follow; code 5 with no
    // arguments must return false and write no reply.
    for ((code, args) in listOf(3 to 2, 4 to 1, 6 to 1, 7 to 2, 9 to 1, 8 to 1, 5 to 0)) {
      // Each argument is a presence flag of 1 followed by an object whose field 1 is 7, or 0 for
      // code 9.
      val data = parcel { repeat(args) { writeInt(1); obj { sized(1) { writeInt(if (code == 9) 0 else 7) } } } }
      val reply = Parcel.obtain()
      assertEquals(args > 0, j.transact(code, data, reply, 0))
      // The whole data parcel must be consumed, which shows every argument was read.
      assertEquals(data.dataSize(), data.dataPosition())
      // readException throws if a failure was written into the reply, so a normal return means the
      // call succeeded.
      if (args > 0) { assertTrue(reply.dataSize() > 0); reply.readException() } else assertEquals(0, reply.dataSize())
    }
    // Across all seven transactions, single() requires exactly one posted callback.
    val step = posted.single() as P_2
    assertEquals(2, step.kind); assertSame(j, step.callbacks); assertEquals(7, step.response.number)
  }
}
