/*
 * Holds the destination page for quiz completion, with Lombok generating accessors, equality,
 * toString and both constructors.
 */
package com.garmerex.model.property;

import android.os.Parcel;

import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.property.Property;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class QuizCompletionProperty extends  Property{
    /**
     * Chained accessors make setDestination return this, so setters can be chained.
     */
    protected PageDescriptor destination;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
