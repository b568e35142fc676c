#!/usr/bin/env python3
"""Replacement schedule update server: a stand-in for the real update server, which can't be had.

Serves the endpoints of com.norvofen.Network.UpdateScheduleService from the data set in data.json
beside this file (or --data), with the JSON keys of the app's Dto classes. A list endpoint answers
the records whose change date ("updated") is on or after its `from` date (yyyy-MM-dd; all records
without it); /routes/{external_id} answers that route with its directions, points and trips, or 404.

    python3 stubs/update-server/server.py [--port 8642] [--data stubs/update-server/data.json]

The first line on stdout is the port it listens on (--port 0 picks a free one).
"""
import argparse
import datetime
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

LISTS = ("bus_stops", "route_lines", "transitions", "factory_calendars")


def direction_dto(direction):
    points = [{"bus_stop_id": stop, "order": order, "time_distance": minutes}
              for order, (stop, minutes) in enumerate(direction["route_points"], 1)]
    trips = []
    for plan in direction["trips"]:
        last_order = plan.get("last_order", len(points))
        for start in range(plan["first"], plan["last"] + 1, plan["step"]):
            # Trip.schedule is a JSON text inside the JSON: {"<point order>":<minutes>,...}
            schedule = {str(p["order"]): start + p["time_distance"] for p in points if p["order"] <= last_order}
            trips.append({"schedule": json.dumps(schedule, separators=(",", ":")),
                          "week_days": plan["week_days"], "comment": plan.get("comment")})
    return {"name": direction["name"], "direction_type": direction["direction_type"],
            "is_major": direction["is_major"], "route_points": points, "trips": trips}


def route_dto(route):
    dto = {key: value for key, value in route.items() if key != "route_directions"}
    dto["deleted"] = route.get("deleted", False)
    dto["route_directions"] = [direction_dto(d) for d in route["route_directions"]]
    return dto


class Handler(BaseHTTPRequestHandler):
    data = None

    def do_GET(self):
        url = urlsplit(self.path)
        path = url.path.rstrip("/")
        try:
            since = parse_qs(url.query).get("from")
            since = datetime.date.fromisoformat(since[0]) if since else datetime.date.min
        except ValueError:
            return self.answer(400, {"error": "from must be yyyy-MM-dd"})

        def changed(records):
            return [r for r in records if datetime.date.fromisoformat(r["updated"]) >= since]

        if path == "/schedule_version":
            return self.answer(200, self.data["schedule_version"])
        if path.lstrip("/") in LISTS:
            return self.answer(200, changed(self.data[path.lstrip("/")]))
        if path == "/routes":
            # The list carries only the key; the app asks /routes/{external_id} for each one.
            return self.answer(200, [{"external_id": r["external_id"], "updated": r["updated"]}
                                     for r in changed(self.data["routes"])])
        if path.startswith("/routes/"):
            external_id = unquote(path[len("/routes/"):])
            for route in self.data["routes"]:
                if route["external_id"] == external_id:
                    return self.answer(200, route_dto(route))
            return self.answer(404, {"error": "no route " + external_id})
        self.answer(404, {"error": "no such endpoint"})

    def answer(self, status, body):
        text = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(text)))
        self.end_headers()
        self.wfile.write(text)


def main():
    parser = argparse.ArgumentParser(description="Replacement schedule update server")
    parser.add_argument("--port", type=int, default=8642)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        Handler.data = json.load(f)
    server = ThreadingHTTPServer(("localhost", args.port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
