/*
 * Rebuilds Parcelable objects from a Parcel for 30 types: media-session, fragment, layout-manager
 * and date-picker state plus several app records, with the kind chosen at construction selecting
 * the type. createFromParcel and newArray switch on the same kind values, so one instance creates
 * and holds arrays of one type. Kinds 0 to 20 and 22 to 24 read fields in a fixed order that has
 * to match the writer exactly. Kinds 21 and 25 to 28, plus the default, read tagged fields whose
 * low 16 header bits give a field id, so fields may come in any order and unknown ids are skipped.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.SessionSupport;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.BackStackRecordState;
import androidx.fragment.app.BackStackState;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerState;
import androidx.fragment.app.FragmentState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adoptions.OptionsParcel;

import ads.CouponApiClient;
import ads.LoadAdsContinuation;
import ads.LoadMallPopContinuation;
import ads.NamedFlagEntry;
import ads.client2.RewardItem;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.Month;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import records.StringTriple;

import safeparcel.ParcelFieldReader;

import tracking.CounterStateChange;
import tracking.DailyPushCount;
import tracking.LoadCallAction;

// One creator shared by many parcelable types; kind selects the type.
public final class MediaParcelCreator implements Parcelable.Creator {
   /**
    * Values 0 to 28 pick a type; every other value, negative ones included, falls to the default
    * and yields RewardItem.
    */
   public final int kind;

   public MediaParcelCreator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0:
            return new MediaBrowserCompat$MediaItem(parcel);
         case 1: {
            // Lets the platform MediaDescription creator read the parcel, then copies its fields
            // into a compat object; a null result makes this kind return null.
            Object framework = MediaDescription.CREATOR.createFromParcel(parcel);
            MediaDescriptionCompat compat = null;
            if (framework != null) {
               MediaDescription description = (MediaDescription)framework;
               String mediaId = description.getMediaId();
               CharSequence title = description.getTitle();
               CharSequence subtitle = description.getSubtitle();
               CharSequence descriptionText = description.getDescription();
               Bitmap iconBitmap = description.getIconBitmap();
               Uri iconUri = description.getIconUri();
               Bundle extras = description.getExtras();
               Uri extrasMediaUri;
               if (extras != null) {
                  // The class loader is set before the lookup so the Uri stored in the extras can
                  // be unmarshalled.
                  extras.setClassLoader(SessionSupport.class.getClassLoader());
                  extrasMediaUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
               } else {
                  extrasMediaUri = null;
               }

               // The media URI may travel inside the extras; strip the marker keys again.
               if (extrasMediaUri != null) {
                  // When the bundle holds only the two marker keys it existed just to carry the
                  // URI, so the compat object gets null extras: for example {MEDIA_URI,
                  // NULL_BUNDLE_FLAG} has size 2 and becomes null, while {MEDIA_URI, k} keeps only
                  // k.
                  if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                     extras = null;
                  } else {
                     extras.remove("android.support.v4.media.description.MEDIA_URI");
                     extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                  }
               }

               // A URI found in the extras wins over the description's own media URI.
               Uri mediaUri = extrasMediaUri == null ? description.getMediaUri() : extrasMediaUri;
               compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, mediaUri);
               compat.mDescriptionFramework = framework;
            }

            return compat;
         }
         case 2:
            return new MediaMetadataCompat(parcel);
         case 3: {
            // The rating style is written before the value.
            int ratingStyle = parcel.readInt();
            float ratingValue = parcel.readFloat();
            // The constructor takes the value before the style, the reverse of the read order.
            return new RatingCompat(ratingValue, ratingStyle);
         }
         case 4:
            return new MediaSessionCompat$QueueItem(parcel);
         case 5: {
            MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
            // Only the wrapped ResultReceiver is read from the parcel.
            wrapper.mResultReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
            return wrapper;
         }
         case 6: {
            Parcelable inner = parcel.readParcelable((ClassLoader)null);
            return new MediaSessionCompat$Token(inner);
         }
         case 7: {
            ParcelableVolumeInfo info = new ParcelableVolumeInfo();
            // Five ints in this exact order; a writer that changes the order shifts every later
            // field.
            info.volumeType = parcel.readInt();
            info.controlType = parcel.readInt();
            info.maxVolume = parcel.readInt();
            info.currentVolume = parcel.readInt();
            info.audioStream = parcel.readInt();
            return info;
         }
         case 8:
            return new PlaybackStateCompat(parcel);
         case 9: {
            // After the constructor has consumed its part of the parcel, one byte holds the
            // dropdown flag, where any non-zero value means true.
            AppCompatSpinner.SavedState spinnerState = new AppCompatSpinner.SavedState(parcel);
            spinnerState.mShowDropdown = parcel.readByte() != 0;
            return spinnerState;
         }
         case 10:
            return new BackStackRecordState(parcel);
         case 11:
            return new BackStackState(parcel);
         case 12: {
            FragmentManager.LaunchedFragmentInfo launchedInfo = new FragmentManager.LaunchedFragmentInfo();
            // Reads the who string, then the request code.
            launchedInfo.mWho = parcel.readString();
            launchedInfo.mRequestCode = parcel.readInt();
            return launchedInfo;
         }
         case 13: {
            FragmentManagerState managerState = new FragmentManagerState();
            // Each field gets a starting value before the reads below replace them in parcel
            // order.
            managerState.mPrimaryNavActiveWho = null;
            managerState.mBackStackStateKeys = new ArrayList<>();
            managerState.mBackStackStates = new ArrayList<>();
            managerState.mActive = parcel.createStringArrayList();
            managerState.mAdded = parcel.createStringArrayList();
            // Back stack entries come as a typed array through BackStackRecordState.CREATOR, while
            // back stack states and launched fragments come as typed lists through their own
            // creators.
            managerState.mBackStack = parcel.createTypedArray(BackStackRecordState.CREATOR);
            managerState.mBackStackIndex = parcel.readInt();
            managerState.mPrimaryNavActiveWho = parcel.readString();
            managerState.mBackStackStateKeys = parcel.createStringArrayList();
            managerState.mBackStackStates = parcel.createTypedArrayList(BackStackState.CREATOR);
            managerState.mLaunchedFragments = parcel.createTypedArrayList(FragmentManager.LaunchedFragmentInfo.CREATOR);
            return managerState;
         }
         case 14:
            return new FragmentState(parcel);
         case 15: {
            LinearLayoutManager.SavedState linearState = new LinearLayoutManager.SavedState();
            // Booleans travel as ints: 1 means true and any other value, 0 included, means false.
            linearState.mAnchorPosition = parcel.readInt();
            linearState.mAnchorOffset = parcel.readInt();
            linearState.mAnchorLayoutFromEnd = parcel.readInt() == 1;
            return linearState;
         }
         case 16: {
            StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem spanItem = new StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem();
            spanItem.mPosition = parcel.readInt();
            spanItem.mGapDir = parcel.readInt();
            spanItem.mHasUnwantedGapAfter = parcel.readInt() == 1;
            // The gap array is allocated only for a positive count: a count of 3 gives a
            // three-element array that readIntArray fills, while 0 leaves the field as the
            // constructor set it.
            int gapCount = parcel.readInt();
            if (gapCount > 0) {
               spanItem.mGapPerSpan = new int[gapCount];
               parcel.readIntArray(spanItem.mGapPerSpan);
            }

            return spanItem;
         }
         case 17: {
            StaggeredGridLayoutManager.SavedState gridState = new StaggeredGridLayoutManager.SavedState();
            gridState.mAnchorPosition = parcel.readInt();
            gridState.mVisibleAnchorPosition = parcel.readInt();
            // Each offset or lookup array is preceded by its size, which is also kept in the
            // matching size field; a size of 0 skips allocation and reading.
            int offsetsSize = parcel.readInt();
            gridState.mSpanOffsetsSize = offsetsSize;
            if (offsetsSize > 0) {
               gridState.mSpanOffsets = new int[offsetsSize];
               parcel.readIntArray(gridState.mSpanOffsets);
            }

            int lookupSize = parcel.readInt();
            gridState.mSpanLookupSize = lookupSize;
            if (lookupSize > 0) {
               gridState.mSpanLookup = new int[lookupSize];
               parcel.readIntArray(gridState.mSpanLookup);
            }

            // Three layout flags follow the arrays in fixed order, using the same 1-means-true
            // rule.
            gridState.mReverseLayout = parcel.readInt() == 1;
            gridState.mAnchorLayoutFromEnd = parcel.readInt() == 1;
            gridState.mLastLayoutRTL = parcel.readInt() == 1;
            // Full-span items are read as a list with FullSpanItem's class loader so their
            // elements can be instantiated.
            gridState.mFullSpanItems = parcel.readArrayList(StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem.class.getClassLoader());
            return gridState;
         }
         case 18: {
            // Only count and label travel in the parcel; entries always starts as a new empty
            // list.
            DailyPushCount pushCount = new DailyPushCount(0);
            pushCount.entries = new ArrayList<>();
            pushCount.count = parcel.readInt();
            pushCount.label = parcel.readString();
            return pushCount;
         }
         case 19: {
            CounterStateChange change = new CounterStateChange(0);
            // State is reset, then read; if the JSON text fails to parse, the exception is printed
            // and the object is still returned with the state already read and the payload left as
            // constructed.
            change.state = 0;

            try {
               change.state = parcel.readInt();
               String json = parcel.readString();
               change.payload = new JSONObject(json);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            return change;
         }
         case 20: {
            LoadCallAction action = new LoadCallAction();
            action.name = parcel.readString();
            // The nested change is read with its own class loader, and the long time comes last.
            action.change = (CounterStateChange)parcel.readParcelable(CounterStateChange.class.getClassLoader());
            action.time = parcel.readLong();
            return action;
         }
         case 21: {
            // validateObjectHeader returns the offset where this object's data ends, and the loop
            // reads one field header at a time until that offset.
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            String first = null;
            String second = null;
            String third = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // Casting to char keeps the header's low 16 bits as the field id, while the full
               // header is still passed to each reader; a header whose low bits are 2 fills
               // second.
               char field = (char)header;
               if (field != 1) {
                  if (field != 2) {
                     if (field != 3) {
                        // Unknown ids are skipped rather than rejected, so the parcel may carry
                        // fields this reader does not know.
                        ParcelFieldReader.skipUnknownField(parcel, header);
                     } else {
                        third = ParcelFieldReader.createString(parcel, header);
                     }
                  } else {
                     second = ParcelFieldReader.createString(parcel, header);
                  }
               } else {
                  first = ParcelFieldReader.createString(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            // Any of ids 1 to 3 that never appears leaves its string null.
            return new StringTriple(first, second, third);
         }
         case 22: {
            Month start = (Month)parcel.readParcelable(Month.class.getClassLoader());
            Month endMonth = (Month)parcel.readParcelable(Month.class.getClassLoader());
            Month openAt = (Month)parcel.readParcelable(Month.class.getClassLoader());
            DateValidatorPointForward validator = (DateValidatorPointForward)parcel.readParcelable(DateValidatorPointForward.class.getClassLoader());
            int firstDayOfWeek = parcel.readInt();
            // The parcel order is start, end, open-at month, validator, first day of week, but the
            // constructor takes the validator before the open-at month.
            return new CalendarConstraints(start, endMonth, validator, openAt, firstDayOfWeek);
         }
         case 23: {
            // A single long is the whole parcelled state.
            long point = parcel.readLong();
            return new DateValidatorPointForward(point);
         }
         case 24:
            // Java evaluates arguments left to right, so the first int read becomes Month.create's
            // first argument.
            return Month.create(parcel.readInt(), parcel.readInt());
         case 25: {
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            // Fields absent from the parcel keep these defaults of 0, false or null.
            int int1 = 0;
            boolean flag2 = false;
            int int3 = 0;
            boolean flag4 = false;
            int int5 = 0;
            boolean flag7 = false;
            int int8 = 0;
            int int9 = 0;
            boolean flag10 = false;
            int int11 = 0;
            OptionsParcel options6 = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // Ids 1 to 11 map to the locals of the same number; id 6 is a nested OptionsParcel
               // read through its CREATOR.
               switch((char)header) {
               case 1:
                  int1 = ParcelFieldReader.readInt(parcel, header);
                  break;
               case 2:
                  flag2 = ParcelFieldReader.readBoolean(parcel, header);
                  break;
               case 3:
                  int3 = ParcelFieldReader.readInt(parcel, header);
                  break;
               case 4:
                  flag4 = ParcelFieldReader.readBoolean(parcel, header);
                  break;
               case 5:
                  int5 = ParcelFieldReader.readInt(parcel, header);
                  break;
               case 6:
                  options6 = (OptionsParcel)ParcelFieldReader.createParcelable(parcel, header, OptionsParcel.CREATOR);
                  break;
               case 7:
                  flag7 = ParcelFieldReader.readBoolean(parcel, header);
                  break;
               case 8:
                  int8 = ParcelFieldReader.readInt(parcel, header);
                  break;
               case 9:
                  int9 = ParcelFieldReader.readInt(parcel, header);
                  break;
               case 10:
                  flag10 = ParcelFieldReader.readBoolean(parcel, header);
                  break;
               case 11:
                  int11 = ParcelFieldReader.readInt(parcel, header);
                  break;
               default:
                  ParcelFieldReader.skipUnknownField(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            // Arguments follow field-id order 1 to 11.
            return new CouponApiClient(int1, flag2, int3, flag4, int5, options6, flag7, int8, int9, flag10, int11);
         }
         case 26: {
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            String first = null;
            boolean flag = false;
            int number = 0;
            String second = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != 1) {
                  if (field != 2) {
                     if (field != 3) {
                        if (field != 4) {
                           ParcelFieldReader.skipUnknownField(parcel, header);
                        } else {
                           second = ParcelFieldReader.createString(parcel, header);
                        }
                     } else {
                        number = ParcelFieldReader.readInt(parcel, header);
                     }
                  } else {
                     flag = ParcelFieldReader.readBoolean(parcel, header);
                  }
               } else {
                  first = ParcelFieldReader.createString(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            // The constructor order first, second, number, flag corresponds to ids 1, 4, 3, 2, not
            // to the id order.
            return new NamedFlagEntry(first, second, number, flag);
         }
         case 27: {
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            String text = null;
            Bundle bundle = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != 1) {
                  if (field != 2) {
                     ParcelFieldReader.skipUnknownField(parcel, header);
                  } else {
                     bundle = ParcelFieldReader.createBundle(parcel, header);
                  }
               } else {
                  text = ParcelFieldReader.createString(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            // Id 1 is the text and id 2 the bundle, but the constructor takes the bundle first.
            return new LoadMallPopContinuation(bundle, text);
         }
         case 28: {
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            int version = 0;
            int third = 0;
            String text = null;
            int first = 0;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != 1) {
                  if (field != 2) {
                     if (field != 3) {
                        // Id 1000 is read alongside ids 1 to 3 and becomes the first constructor
                        // argument, followed by ids 2, 1 and 3.
                        if (field != 1000) {
                           ParcelFieldReader.skipUnknownField(parcel, header);
                        } else {
                           version = ParcelFieldReader.readInt(parcel, header);
                        }
                     } else {
                        third = ParcelFieldReader.readInt(parcel, header);
                     }
                  } else {
                     text = ParcelFieldReader.createString(parcel, header);
                  }
               } else {
                  first = ParcelFieldReader.readInt(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            return new LoadAdsContinuation(version, text, first, third);
         }
         default: {
            int end = ParcelFieldReader.validateObjectHeader(parcel);
            int number = 0;
            String text = null;

            while(parcel.dataPosition() < end) {
               int header = parcel.readInt();
               char field = (char)header;
               // Only ids 2 and 3 are read; id 1, like any other id, is skipped, and text and
               // number stay null and 0 when their ids are absent.
               if (field != 2) {
                  if (field != 3) {
                     ParcelFieldReader.skipUnknownField(parcel, header);
                  } else {
                     number = ParcelFieldReader.readInt(parcel, header);
                  }
               } else {
                  text = ParcelFieldReader.createString(parcel, header);
               }
            }

            ParcelFieldReader.ensureAtEnd(parcel, end);
            return new RewardItem(text, number);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      // Uses the same kind-to-type mapping as createFromParcel, so the arrays match the objects it
      // creates; the default again means RewardItem.
      switch(this.kind) {
      case 0:
         return new MediaBrowserCompat$MediaItem[size];
      case 1:
         return new MediaDescriptionCompat[size];
      case 2:
         return new MediaMetadataCompat[size];
      case 3:
         return new RatingCompat[size];
      case 4:
         return new MediaSessionCompat$QueueItem[size];
      case 5:
         return new MediaSessionCompat$ResultReceiverWrapper[size];
      case 6:
         return new MediaSessionCompat$Token[size];
      case 7:
         return new ParcelableVolumeInfo[size];
      case 8:
         return new PlaybackStateCompat[size];
      case 9:
         return new AppCompatSpinner.SavedState[size];
      case 10:
         return new BackStackRecordState[size];
      case 11:
         return new BackStackState[size];
      case 12:
         return new FragmentManager.LaunchedFragmentInfo[size];
      case 13:
         return new FragmentManagerState[size];
      case 14:
         return new FragmentState[size];
      case 15:
         return new LinearLayoutManager.SavedState[size];
      case 16:
         return new StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem[size];
      case 17:
         return new StaggeredGridLayoutManager.SavedState[size];
      case 18:
         return new DailyPushCount[size];
      case 19:
         return new CounterStateChange[size];
      case 20:
         return new LoadCallAction[size];
      case 21:
         return new StringTriple[size];
      case 22:
         return new CalendarConstraints[size];
      case 23:
         return new DateValidatorPointForward[size];
      case 24:
         return new Month[size];
      case 25:
         return new CouponApiClient[size];
      case 26:
         return new NamedFlagEntry[size];
      case 27:
         return new LoadMallPopContinuation[size];
      case 28:
         return new LoadAdsContinuation[size];
      default:
         return new RewardItem[size];
      }
   }
}
