// Working replacement for a Firebase Auth parcel type with no fields (ParcelableCreator(14)).
package auth;
public final class EmptyHolder {}
