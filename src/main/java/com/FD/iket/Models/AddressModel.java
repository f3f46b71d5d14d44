/*
 * Server reply whose Data holds the list of Address entries returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class AddressModel extends ApiResponse<List<Address>> {
}
