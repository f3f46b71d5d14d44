/*
 * Server reply whose Data is one CheckVersionModelData object, not a list.
 */
package com.FD.iket.Models;

public class CheckVersionModel extends ApiResponse<CheckVersionModelData> {
}
