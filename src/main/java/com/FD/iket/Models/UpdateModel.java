/*
 * Server reply whose Data holds the list of UpdateData entries returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class UpdateModel extends ApiResponse<List<UpdateData>> {
}
