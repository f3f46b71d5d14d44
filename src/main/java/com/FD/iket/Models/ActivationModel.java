/*
 * Server reply whose Data is the list of User objects returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class ActivationModel extends ApiResponse<List<User>> {
}
