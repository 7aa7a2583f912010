// Stand-in for the Wildfire IM client (cn.wildfirechat): which field of the current user a ModifyMyInfoEntry changes.
package cn.wildfirechat.model;

public enum ModifyMyInfoType {
    Modify_DisplayName,
    Modify_Portrait,
    Modify_Gender,
    Modify_Mobile,
    Modify_Email,
    Modify_Address,
    Modify_Company,
    Modify_Social,
    Modify_Extra
}
