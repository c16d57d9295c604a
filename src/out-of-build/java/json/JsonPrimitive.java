/*
 * JSON leaf value that stores one non-null Boolean, Number or String and converts between these
 * kinds on request. getAsNumber wraps strings in LazyNumber, getAsString renders any kind as text,
 * and getAsBigInteger builds on both. equals and hashCode group the integral number types by their
 * long or BigInteger value, handle other numbers by double value, and let strings and booleans use
 * their own equals and hashCode.
 */
package json;

import app.firebase.LazyNumber;
import app.firebase.NumberHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
   public final Serializable value;

   public JsonPrimitive(Boolean value) {
      Objects.requireNonNull(value);
      this.value = value;
   }

   public JsonPrimitive(Number value) {
      Objects.requireNonNull(value);
      this.value = value;
   }

   public JsonPrimitive(String value) {
      Objects.requireNonNull(value);
      this.value = value;
   }

   /**
    * Only BigInteger, Long, Integer, Short and Byte count as integral. Double, Float, BigDecimal
    * and any String value return false, even a String reading "12".
    */
   public static boolean isIntegral(JsonPrimitive primitive) {
      Serializable value = primitive.value;
      if (value instanceof Number) {
         Number number = (Number)value;
         if (number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other == null || JsonPrimitive.class != other.getClass()) {
         return false;
      }

      JsonPrimitive that = (JsonPrimitive)other;
      Serializable otherValue = that.value;
      Serializable ownValue = this.value;
      if (ownValue == null) {
         return otherValue == null;
      }

      // Integral pairs compare exactly. If either side is a BigInteger, both are widened, so
      // BigInteger 5 equals Integer 5. Otherwise longValue is compared, so Short 7 equals Long 7.
      if (isIntegral(this) && isIntegral(that)) {
         if (ownValue instanceof BigInteger || otherValue instanceof BigInteger) {
            return this.getAsBigInteger().equals(that.getAsBigInteger());
         }
         return this.getAsNumber().longValue() == that.getAsNumber().longValue();
      }

      // From here on, at least one side is not integral. If either side is not a Number,
      // Object.equals decides, so String "1" never equals Integer 1.
      if (!(ownValue instanceof Number) || !(otherValue instanceof Number)) {
         return ownValue.equals(otherValue);
      }

      // Two BigDecimals compare with compareTo, which ignores scale: 1.0 and 1.00 are equal here
      // although BigDecimal.equals would return false.
      if (ownValue instanceof BigDecimal && otherValue instanceof BigDecimal) {
         BigDecimal ownDecimal = ownValue instanceof BigDecimal ? (BigDecimal)ownValue : NumberHelper.parseBigDecimal(this.getAsString());
         BigDecimal otherDecimal = otherValue instanceof BigDecimal ? (BigDecimal)otherValue : NumberHelper.parseBigDecimal(that.getAsString());
         return ownDecimal.compareTo(otherDecimal) == 0;
      }

      // Remaining number pairs compare as doubles, so Integer 1 equals Double 1.0, and NaN counts
      // as equal to NaN even though == would say otherwise.
      double ownDouble;
      if (ownValue instanceof Number) {
         ownDouble = this.getAsNumber().doubleValue();
      } else {
         ownDouble = Double.parseDouble(this.getAsString());
      }

      double otherDouble;
      if (otherValue instanceof Number) {
         otherDouble = that.getAsNumber().doubleValue();
      } else {
         otherDouble = Double.parseDouble(that.getAsString());
      }

      return ownDouble == otherDouble || Double.isNaN(ownDouble) && Double.isNaN(otherDouble);
   }

   /**
    * Any other kind is parsed from getAsString after NumberHelper.checkNumberString. For example,
    * a Double 2.5 yields the text "2.5", which new BigInteger cannot accept.
    */
   public final BigInteger getAsBigInteger() {
      Serializable value = this.value;
      if (value instanceof BigInteger) {
         return (BigInteger)value;
      }
      if (isIntegral(this)) {
         return BigInteger.valueOf(this.getAsNumber().longValue());
      }

      String text = this.getAsString();
      NumberHelper.checkNumberString(text);
      return new BigInteger(text);
   }

   /**
    * Numbers go through getAsNumber().toString() and Booleans become "true" or "false". The
    * AssertionError branch covers any other stored type, which the three constructors do not
    * allow.
    */
   @Override
   public final String getAsString() {
      Serializable value = this.value;
      String result;
      if (value instanceof String) {
         result = (String)value;
      } else if (value instanceof Number) {
         result = this.getAsNumber().toString();
      } else {
         if (!(value instanceof Boolean)) {
            StringBuilder message = new StringBuilder();
            message.append("Unexpected value type: ");
            message.append(value.getClass());
            throw new AssertionError(message.toString());
         }

         result = ((Boolean)value).toString();
      }

      return result;
   }

   /**
    * A String is wrapped in a new LazyNumber on every call, and a Boolean throws
    * UnsupportedOperationException.
    */
   public final Number getAsNumber() {
      Serializable value = this.value;
      Number result;
      if (value instanceof Number) {
         result = (Number)value;
      } else {
         if (!(value instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
         }

         result = new LazyNumber((String)value);
      }

      return result;
   }

   /**
    * Integral values fold their long value as (int)(bits ^ bits >>> 32), so Integer 7 and Long 7
    * both hash to 7. A BigInteger contributes only its longValue. Other numbers fold their double
    * bits the same way.
    */
   @Override
   public final int hashCode() {
      Serializable value = this.value;
      int hash;
      if (value == null) {
         hash = 31;
      } else {
         long bits;
         if (isIntegral(this)) {
            bits = this.getAsNumber().longValue();
            hash = (int)(bits ^ bits >>> 32);
         } else {
            if (value instanceof Number) {
               bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
               hash = (int)(bits ^ bits >>> 32);
            } else {
               hash = value.hashCode();
            }
         }
      }

      return hash;
   }
}
