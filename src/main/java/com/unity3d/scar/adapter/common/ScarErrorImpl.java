/*
 * Simple error value that holds a category, a description and arguments, with fixed values for the
 * code and the domain.
 */
package com.unity3d.scar.adapter.common;

public class ScarErrorImpl implements ScarError {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;

    public ScarErrorImpl(Enum<?> category, String description, Object... arguments) {
        this._errorCategory = category;
        this._description = description;
        // The varargs array is kept as given and later returned as is, so a call with no arguments
        // yields an empty array.
        this._errorArguments = arguments;
    }

    @Override
    public int getCode() {
        // Every instance reports -1, whatever its category.
        return -1;
    }

    @Override
    public String getDescription() {
        return this._description;
    }

    @Override
    public String getDomain() {
        // The domain is always null, so callers must handle a null domain.
        return null;
    }

    @Override
    public Object[] getErrorArguments() {
        return this._errorArguments;
    }

    @Override
    public Enum<?> getErrorCategory() {
        return this._errorCategory;
    }
}
